/*
 * Contract for attaching an Activity and sending a two-string request with a DataSourceConfig.
 */
package callbacks2;

import android.app.Activity;

import datasource.DataSourceConfig;

public interface ActivityCallbacks {
    void request(String str, String str2, DataSourceConfig dataSourceConfig);
    void attachActivity(Activity activity);
}
