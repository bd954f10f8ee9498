package network;

import java.util.HashMap;

public final class HeaderHolder {
    public HashMap<String, String> entries = null;

    public HeaderHolder() {
        this.entries = new HashMap<>();
    }
}
