// Stand-in for TedPermission (com.gun0912.tedpermission): asks for runtime permissions. Granted
// ones are answered at once; for the others TedPermissionActivity shows the rationale, asks the
// system, and shows the denied message before answering.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        final Context context;
        PermissionListener listener;
        String[] permissions = new String[0];
        CharSequence rationaleTitle;
        CharSequence rationaleMessage;
        CharSequence rationaleConfirmText;
        CharSequence deniedMessage;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setRationaleTitle(CharSequence title) {
            rationaleTitle = title;
            return this;
        }

        public Builder setRationaleMessage(CharSequence message) {
            rationaleMessage = message;
            return this;
        }

        public Builder setRationaleConfirmText(CharSequence text) {
            rationaleConfirmText = text;
            return this;
        }

        public Builder setDeniedMessage(CharSequence message) {
            deniedMessage = message;
            return this;
        }

        /**
         * A null listener or an empty permission list is accepted here, and an empty list counts
         * as granted, while TedPermission throws IllegalArgumentException for either.
         */
        public void check() {
            ArrayList<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            if (missing.isEmpty()) {
                if (listener != null) listener.onPermissionGranted();
                return;
            }
            TedPermissionActivity.pending = this;
            Intent intent = new Intent(context, TedPermissionActivity.class)
                    .putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
