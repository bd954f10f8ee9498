package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the signed-in screens that show one fixed layout: the content view is inflated from
 * contentLayoutId when the activity is created.
 */
abstract class FixedLayoutActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId)
