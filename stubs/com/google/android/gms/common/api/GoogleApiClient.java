/*
 * Stand-in for Google Play services' GoogleApiClient (its real client binds to Google Play services, which the
 * host lacks). The host's own services stand behind the APIs, so connect() reports connected to the callbacks.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * The listener is dropped in this stub, so nothing is told of a failure; the Play services
         * builder keeps it for failed connections.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        /**
         * This stub builds a client with no API added, and its connect() then does nothing; the
         * Play services builder refuses to build without an API.
         */
        public GoogleApiClient build() {
            return new HostClient(callbacks, apis);
        }
    }

    private static final class HostClient extends GoogleApiClient {
        private final Handler handler;
        private final List<ConnectionCallbacks> callbacks;
        private final List<Api> apis;
        private boolean connected;

        HostClient(List<ConnectionCallbacks> callbacks, List<Api> apis) {
            this.handler = new Handler(Looper.getMainLooper());
            this.callbacks = new ArrayList<>(callbacks);
            this.apis = new ArrayList<>(apis);
        }

        @Override
        public void connect() {
            if (connected || apis.isEmpty()) return;
            connected = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
                }
            });
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }
    }
}
