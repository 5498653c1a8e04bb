// Stand-in for Fabric (not served; its repository is gone): a kit that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
    public String getIdentifier() {
        return getClass().getName();
    }
}
