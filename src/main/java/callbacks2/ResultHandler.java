package callbacks2;

import androidx.fragment.app.r_2;

import java.util.List;

/**
 * isSupported takes a single string, separate from the three strings passed to dispatch.
 */
public interface ResultHandler {
    void dispatch(r_2 host, List<?> list, String str, String str2, String str3, boolean z);
    boolean isSupported(String str);
}
