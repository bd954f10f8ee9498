package app.auth.api;

public interface GuestRegistrationCallback {
    void onCancel();

    void onResponse(String str, String str2);

    void onSuccess();
}
