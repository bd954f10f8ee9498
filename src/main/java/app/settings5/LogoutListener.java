/*
 * View contract whose onLogout the settings presenter calls after a logout.
 */
package app.settings5;

import fragments.BaseView;

public interface LogoutListener extends BaseView {
  void onLogout();
}
