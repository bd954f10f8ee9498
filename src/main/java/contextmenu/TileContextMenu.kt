/*
 * Builds a themed popup menu anchored to a tile's view and shows it. The tile's info flags decide
 * which inflated items stay visible; with none visible, nothing is shown and false is returned.
 * Otherwise, icons are tinted with the theme's primary text colour and padded sideways. Clicks go
 * to an ActionDispatcher given the same info.
 */
package contextmenu

import android.annotation.SuppressLint
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import app.resources4.Integers
import app.resources4.Menus
import app.resources4.StyleIds
import app.resources4.ViewIds
import app.ui3.ActionDispatcher

object TileContextMenu {

    @JvmStatic
    @SuppressLint("RestrictedApi")
    fun showContextMenu(action: TileContextMenuProvider): Boolean {
        val anchorView = action.tileContextView

        val context = anchorView.context ?: return false

        val contextWrapper = ContextThemeWrapper(
            context,
            StyleIds.ContextMenuTheme
        )

        val popupMenu = PopupMenu(contextWrapper, anchorView)
        val builder = popupMenu.menu as MenuBuilder
        val menuInflater = popupMenu.menuInflater

        menuInflater.inflate(Menus.contextual_menu, builder)

        val info = action.tileContextMenuInfo

        builder.findItem(ViewIds.watch)?.isVisible = info.isDismissable
        builder.findItem(ViewIds.trailer)?.isVisible = info.isSelectable
        builder.findItem(ViewIds.moreinfo)?.isVisible = info.isVisible
        builder.findItem(ViewIds.wish)?.isVisible = info.priority == false
        // Comparing with true and false explicitly means a null priority would hide both wish and
        // unwish.
        builder.findItem(ViewIds.unwish)?.isVisible = info.priority == true

        // Returning false tells the caller that no menu appeared.
        if (builder.visibleItems.size == 0) {
            return false
        }

        val contextMarginDp = anchorView.resources
            .getInteger(Integers.contextmenu_icon_margin)
        // Converts the dp margin to pixels; for example, 8 dp at density 2.0 gives 16 px.
        val contextMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            contextMarginDp.toFloat(),
            anchorView.resources.displayMetrics
        ).toInt()
        val typedValue = TypedValue()
        val hasPrimaryTextAttr = contextWrapper.theme.resolveAttribute(
            android.R.attr.textColorPrimary,
            typedValue, true
        )
        // If the theme lacks textColorPrimary, the tint is null and icons keep their own colours.
        val menuItemTint = if (hasPrimaryTextAttr) {
            ContextCompat.getColorStateList(context, typedValue.resourceId)
        } else {
            null
        }
        // MenuBuilder hides icons in popups by default; this restricted call is why RestrictedApi
        // is suppressed.
        builder.setOptionalIconsVisible(true)

        for (item in builder.visibleItems) {
            val icon = item.icon ?: continue
            item.iconTintList = menuItemTint
            // On Lollipop and below, the reported width becomes the height plus both margins, so
            // the icon is treated as square. For example, a 24 px tall icon with 16 px margins
            // reports a width of 56.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // left, top, right, bottom
                item.icon = InsetDrawable(icon, contextMarginPx, 0, contextMarginPx, 0)
            } else {
                item.icon = object : InsetDrawable(icon, contextMarginPx, 0, contextMarginPx, 0) {
                    override fun getIntrinsicWidth(): Int {
                        return intrinsicHeight + contextMarginPx + contextMarginPx
                    }
                }
            }
        }

        // The dispatcher receives the same info that decided item visibility.
        popupMenu.setOnMenuItemClickListener(ActionDispatcher(context, info))

        popupMenu.show()
        return true
    }

}
