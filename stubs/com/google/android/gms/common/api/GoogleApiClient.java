// Stand-in for Google Play services base (not served for the support library; the real client
// needs the Play services app). connect() succeeds on the main looper and calls onConnected;
// calls queued through PendingResult run once connected; enableAutoManage connects the client
// while its activity is started, as Play services does. Location answers come from
// android.location.LocationManager (see LocationServices).
package com.google.android.gms.common.api;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private FragmentActivity autoManageActivity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this; // the connection never fails here
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            autoManageActivity = activity;
            return this; // the connection never fails here
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalStateException("must call addApi() to add at least one API");
            }
            GoogleApiClient client = new GoogleApiClient(context, callbacks);
            if (autoManageActivity != null) {
                client.autoManage(autoManageActivity.getLifecycle());
            }
            return client;
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> queued = new ArrayList<>();
    private final List<Runnable> disconnectHooks = new ArrayList<>();
    private boolean connecting;
    private boolean connected;

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callbacks = new ArrayList<>(callbacks);
    }

    private void autoManage(final Lifecycle lifecycle) {
        lifecycle.addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    connect();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    disconnect();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return; // disconnected before the connection completed
                }
                connecting = false;
                connected = true;
                for (ConnectionCallbacks c : new ArrayList<>(callbacks)) {
                    c.onConnected(null);
                }
                List<Runnable> run = new ArrayList<>(queued);
                queued.clear();
                for (Runnable r : run) {
                    if (connected) {
                        r.run();
                    }
                }
            }
        });
    }

    /** Disconnects; queued calls are dropped and location updates asked through it end. */
    public void disconnect() {
        connecting = false;
        connected = false;
        queued.clear();
        List<Runnable> hooks = new ArrayList<>(disconnectHooks);
        disconnectHooks.clear();
        for (Runnable r : hooks) {
            r.run();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** Stand-in plumbing: runs the action at the next disconnect (used for location updates). */
    public void addDisconnectHook(Runnable action) {
        disconnectHooks.add(action);
    }

    /** Stand-in plumbing: throws like Play services when a call needs a connected client. */
    public void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    void enqueue(final Runnable call) {
        if (connected) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (connected) {
                        call.run();
                    }
                }
            });
        } else {
            queued.add(call);
        }
    }
}
