package app.base;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity: an AppCompat activity, optionally inflating its content layout from
 * the constructor.
 */
public class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
        super();
    }

    public BaseActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
}
