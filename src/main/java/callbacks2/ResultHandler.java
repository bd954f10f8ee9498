package callbacks2;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * isSupported takes a single string, separate from the three strings passed to dispatch.
 */
public interface ResultHandler {
    void dispatch(FragmentActivity host, List<?> list, String str, String str2, String str3, boolean z);
    boolean isSupported(String str);
}
