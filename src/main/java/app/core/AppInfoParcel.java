/*
 * Carries an app's request context across a Parcel: extras, web view info, application and package
 * info, package name, permissions, session and request ids, a config, a token and two flags.
 * writeToParcel writes each value under a numeric field id inside one block, and CREATOR rebuilds
 * instances. Everything is set in the constructor, and only config and requestToken can be
 * reassigned later.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import safeparcel.ParcelableBase;

/**
 * JSR-305 marks parameters as non-null by default for static analysis; nothing is checked at run
 * time.
 */
@ParametersAreNonnullByDefault
public final class AppInfoParcel extends ParcelableBase {

    /**
     * Android uses this creator to rebuild instances, so its reading must match the field ids
     * written below.
     */
    public static final Parcelable.Creator<AppInfoParcel> CREATOR = new AppInfoParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginBlock returns the block's start position, which endBlock needs at the end. Every
        // field write must happen between these two calls.
        int start = ParcelWriter.beginBlock(parcel, 20293);
        // Field ids run from 1 to 13 with 8 unused; changing an id breaks reading of the parcel.
        ParcelWriter.writeBundle(parcel, 1, this.extras, false);
        ParcelWriter.writeParcelable(parcel, 2, this.webViewInfo, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, this.applicationInfo, flags, false);
        ParcelWriter.writeString(parcel, 4, this.packageName, false);
        // The list is written as strings, so its items are expected to be Strings.
        ParcelWriter.writeStringList(parcel, 5, this.permissions, false);
        ParcelWriter.writeParcelable(parcel, 6, this.packageInfo, flags, false);
        ParcelWriter.writeString(parcel, 7, this.sessionId, false);
        ParcelWriter.writeString(parcel, 9, this.requestId, false);
        ParcelWriter.writeParcelable(parcel, 10, this.config, flags, false);
        ParcelWriter.writeString(parcel, 11, this.requestToken, false);
        // Field header: id 12, length 4.
        parcel.writeInt(262156);
        // Booleans are stored as int 1 or 0 right after their header.
        parcel.writeInt(this.testMode ? 1 : 0);
        // Field header: id 13, length 4.
        parcel.writeInt(262157);
        parcel.writeInt(this.debugMode ? 1 : 0);
        ParcelWriter.endBlock(parcel, start);
    }

    public final Bundle extras;

    public final WebViewInfo webViewInfo;

    public final ApplicationInfo applicationInfo;

    public final String packageName;

    public final List permissions;

    public final PackageInfo packageInfo;

    public final String sessionId;

    public final String requestId;

    /**
     * Unlike most fields, config and requestToken are not final.
     */
    public ParcelableConfig config;

    public String requestToken;
    public final boolean testMode;
    public final boolean debugMode;

    /**
     * Arguments are stored exactly as passed, with no copies, so the Bundle and List stay shared
     * with the caller.
     */
    public AppInfoParcel(Bundle extras, WebViewInfo webViewInfo, ApplicationInfo applicationInfo, String packageName, List permissions, PackageInfo packageInfo, String sessionId, String requestId, ParcelableConfig config, String requestToken, boolean testMode, boolean debugMode) {
        this.extras = extras;
        this.webViewInfo = webViewInfo;
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
        this.permissions = permissions;
        this.packageInfo = packageInfo;
        this.sessionId = sessionId;
        this.requestId = requestId;
        this.config = config;
        this.requestToken = requestToken;
        this.testMode = testMode;
        this.debugMode = debugMode;
    }
}
