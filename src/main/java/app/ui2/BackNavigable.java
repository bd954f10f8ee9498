/*
 * Lets an implementer report whether it can go back and handle a back press.
 */
package app.ui2;

public interface BackNavigable {

	boolean canGoBack();

	void onBackPressed();
}
