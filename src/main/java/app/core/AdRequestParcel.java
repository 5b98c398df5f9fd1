/*
 * Value object that holds an ad request's many settings and writes them into a Parcel as numbered
 * fields. The constructor stores each argument; it replaces a null placements or impressionUrls
 * with an empty list and wraps a non-null one as a read-only view. writeToParcel emits every field
 * inside one outer block opened with beginBlock and closed with endBlock. Strings, bundles, string
 * lists and parcelables go through ParcelWriter helpers that take the field number, while
 * primitives are written inline as a header int followed by the value.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class AdRequestParcel extends safeparcel.ParcelableBase {
    /**
     * Parcelable.Creator used to rebuild instances from a Parcel; its reading has to stay in step
     * with the field numbers written below.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // endBlock receives this position as the final step, so every field write must sit between
        // the two calls.
        int pos = app.parcel.ParcelWriter.beginBlock(parcel, 20293);
        // Inline header ints pack the value's byte size into the upper 16 bits and the field
        // number into the lower 16, matching the numbers the helper calls use: 262145 is 4 << 16 |
        // 1, the 4-byte versionCode as field 1.
        parcel.writeInt(262145);
        parcel.writeInt(this.versionCode);
        app.parcel.ParcelWriter.writeBundle(parcel, 2, this.extras, false);
        app.parcel.ParcelWriter.writeParcelable(parcel, 3, this.adSize, flags, false);
        app.parcel.ParcelWriter.writeParcelable(parcel, 4, this.requestInfo, flags, false);
        app.parcel.ParcelWriter.writeString(parcel, 5, this.adUnitId, false);
        app.parcel.ParcelWriter.writeParcelable(parcel, 6, this.applicationInfo, flags, false);
        app.parcel.ParcelWriter.writeParcelable(parcel, 7, this.packageInfo, flags, false);
        app.parcel.ParcelWriter.writeString(parcel, 8, this.packageName, false);
        app.parcel.ParcelWriter.writeString(parcel, 9, this.appId, false);
        app.parcel.ParcelWriter.writeString(parcel, 10, this.userAgent, false);
        app.parcel.ParcelWriter.writeParcelable(parcel, 11, this.webViewInfo, flags, false);
        app.parcel.ParcelWriter.writeBundle(parcel, 12, this.adMeta, false);
        // 262157 = 4 << 16 | 13, so adFormat is field 13, between adMeta (12) and assets (14).
        parcel.writeInt(262157);
        parcel.writeInt(this.adFormat);
        app.parcel.ParcelWriter.writeStringList(parcel, 14, this.assets, false);
        app.parcel.ParcelWriter.writeBundle(parcel, 15, this.customParams, false);
        // Booleans go out as a 4-byte int of 1 or 0; 262160 = 4 << 16 | 16 makes testMode field
        // 16.
        parcel.writeInt(262160);
        parcel.writeInt(this.testMode ? 1 : 0);
        parcel.writeInt(262162);
        parcel.writeInt(this.screenWidth);
        parcel.writeInt(262163);
        parcel.writeInt(this.screenHeight);
        parcel.writeInt(262164);
        // Floats also take a 4-byte header; 262164 = 4 << 16 | 20 puts density at field 20.
        parcel.writeFloat(this.density);
        app.parcel.ParcelWriter.writeString(parcel, 21, this.locale, false);
        // Longs take an 8-byte header: 524313 = 8 << 16 | 25 makes timestamp field 25.
        parcel.writeInt(524313);
        parcel.writeLong(this.timestamp);
        app.parcel.ParcelWriter.writeString(parcel, 26, this.sessionToken, false);
        app.parcel.ParcelWriter.writeStringList(parcel, 27, this.impressionUrls, false);
        app.parcel.ParcelWriter.writeString(parcel, 28, this.mediationId, false);
        app.parcel.ParcelWriter.writeParcelable(parcel, 29, this.trackingInfo, flags, false);
        app.parcel.ParcelWriter.writeStringList(parcel, 30, this.placements, false);
        // 524319 = 8 << 16 | 31, so expiration is field 31.
        parcel.writeInt(524319);
        parcel.writeLong(this.expiration);
        app.parcel.ParcelWriter.writeString(parcel, 33, this.contentUrl, false);
        parcel.writeInt(262178);
        parcel.writeFloat(this.aspectRatio);
        parcel.writeInt(262179);
        parcel.writeInt(this.orientation);
        parcel.writeInt(262180);
        parcel.writeInt(this.padding);
        parcel.writeInt(262181);
        parcel.writeInt(this.allowsSkip ? 1 : 0);
        app.parcel.ParcelWriter.writeString(parcel, 39, this.contentId, false);
        // fullScreen is written as field 40 (262184 = 4 << 16 | 40), although the constructor
        // takes it right after aspectRatio; the constructor's argument order is not the parcel
        // order.
        parcel.writeInt(262184);
        parcel.writeInt(this.fullScreen ? 1 : 0);
        app.parcel.ParcelWriter.writeString(parcel, 41, this.domain, false);
        parcel.writeInt(262186);
        parcel.writeInt(this.consentGiven ? 1 : 0);
        parcel.writeInt(262187);
        parcel.writeInt(this.loadTimeoutMs);
        app.parcel.ParcelWriter.writeBundle(parcel, 44, this.parcelBundle, false);
        app.parcel.ParcelWriter.writeString(parcel, 45, this.adContext, false);
        app.parcel.ParcelWriter.writeParcelable(parcel, 46, this.videoConfig, flags, false);
        parcel.writeInt(262191);
        parcel.writeInt(this.isRewarded ? 1 : 0);
        app.parcel.ParcelWriter.writeBundle(parcel, 48, this.mediaExtras, false);
        app.parcel.ParcelWriter.writeString(parcel, 49, this.mediaUrl, false);
        app.parcel.ParcelWriter.writeString(parcel, 50, this.landingUrl, false);
        app.parcel.ParcelWriter.writeString(parcel, 51, this.clickUrl, false);
        parcel.writeInt(262196);
        parcel.writeInt(this.isNative ? 1 : 0);
        // clickTrackers is the only list written by hand. When it is null the whole field is left
        // out; otherwise a sub-block numbered 53 holds the count, followed by each element as an
        // int.
        List list = this.clickTrackers;
        if (list != null) {
            int start = app.parcel.ParcelWriter.beginBlock(parcel, 53);
            int count = list.size();
            parcel.writeInt(count);
            for (int i = 0; i < count; i++) {
                // Each element is cast to Integer and unboxed, so a non-Integer element throws
                // ClassCastException and a null one throws NullPointerException.
                parcel.writeInt((Integer) list.get(i));
            }
            // Closing with the start position that beginBlock returned for field 53 ends the
            // list's sub-block before field 54 is written.
            app.parcel.ParcelWriter.endBlock(parcel, start);
        }
        app.parcel.ParcelWriter.writeString(parcel, 54, this.nonce, false);
        app.parcel.ParcelWriter.writeStringList(parcel, 55, this.renderers, false);
        parcel.writeInt(262200);
        parcel.writeInt(this.sdkVersion);
        parcel.writeInt(262201);
        parcel.writeInt(this.debugMode ? 1 : 0);
        parcel.writeInt(262202);
        parcel.writeInt(this.secureRequest ? 1 : 0);
        parcel.writeInt(262203);
        parcel.writeInt(this.prefetched ? 1 : 0);
        app.parcel.ParcelWriter.writeStringList(parcel, 60, this.cookies, false);
        app.parcel.ParcelWriter.writeString(parcel, 61, this.userIdentifier, false);
        app.parcel.ParcelWriter.writeParcelable(parcel, 63, this.extraSignals, flags, false);
        app.parcel.ParcelWriter.writeString(parcel, 64, this.pageLanguage, false);
        app.parcel.ParcelWriter.writeBundle(parcel, 65, this.pageExtras, false);
        // The outer block is closed only after the last field, so that everything from field 1 to
        // field 65 lies inside it.
        app.parcel.ParcelWriter.endBlock(parcel, pos);
    }

    /**
     * Written first, as field 1, with an inline header rather than a helper call.
     */
    public final int versionCode;

    public final Bundle extras;

    public final client.AdSizeInfo adSize;

    public final client.RequestInfo requestInfo;

    public final String adUnitId;

    public final ApplicationInfo applicationInfo;

    public final PackageInfo packageInfo;

    public final String packageName;

    public final String appId;

    public final String userAgent;

    public final WebViewInfo webViewInfo;

    public final Bundle adMeta;

    public final int adFormat;

    /**
     * Stored as passed and possibly null, unlike placements and impressionUrls.
     */
    public final List assets;

    public final Bundle customParams;

    public final boolean testMode;

    public final int screenWidth;

    public final int screenHeight;

    public final float density;

    public final String locale;

    public final long timestamp;

    public final String sessionToken;

    /**
     * Never null after construction: a null argument becomes an empty list, and otherwise this is
     * a read-only view over the caller's list, so later changes to that list still show through.
     */
    public final List impressionUrls;

    public final String mediationId;

    public final TrackingInfo trackingInfo;

    /**
     * Same null handling as impressionUrls: an empty list for null, a read-only view otherwise.
     */
    public final List placements;

    public final long expiration;

    public final String contentUrl;

    public final float aspectRatio;

    public final int orientation;

    /**
     * Declared as ArrayList rather than List and stored without wrapping; written as string-list
     * field 60.
     */
    public final ArrayList cookies;

    public final String userIdentifier;

    public final int padding;

    public final boolean allowsSkip;

    public final String contentId;

    public final boolean fullScreen;

    public final String domain;

    public final boolean consentGiven;

    public final int loadTimeoutMs;

    public final Bundle parcelBundle;

    public final String adContext;

    public final client.VideoConfig videoConfig;

    public final boolean isRewarded;

    public final Bundle mediaExtras;

    public final String mediaUrl;

    public final String landingUrl;

    public final String clickUrl;

    public final boolean isNative;

    /**
     * Must hold only Integer elements, because writeToParcel casts each one. It is stored without
     * wrapping and may be null, in which case field 53 is skipped.
     */
    public final List clickTrackers;

    public final String nonce;

    public final List renderers;

    public final int sdkVersion;

    public final boolean debugMode;

    public final boolean secureRequest;

    public final boolean prefetched;

    public final SignalBundle extraSignals;

    public final String pageLanguage;

    public final Bundle pageExtras;

    /**
     * Assigns each argument to its field with no checks; only placements and impressionUrls are
     * changed on the way in. The parameter order follows neither the field declarations nor the
     * parcel numbering, so callers must pass fullScreen after aspectRatio, and cookies and
     * userIdentifier near the end, by position.
     */
    public AdRequestParcel(
            int versionCode,
            Bundle extras,
            client.AdSizeInfo adSize,
            client.RequestInfo requestInfo,
            String adUnitId,
            ApplicationInfo applicationInfo,
            PackageInfo packageInfo,
            String packageName,
            String appId,
            String userAgent,
            WebViewInfo webViewInfo,
            Bundle adMeta,
            int adFormat,
            List assets,
            Bundle customParams,
            boolean testMode,
            int screenWidth,
            int screenHeight,
            float density,
            String locale,
            long timestamp,
            String sessionToken,
            List impressionUrls,
            String mediationId,
            TrackingInfo trackingInfo,
            List placements,
            long expiration,
            String contentUrl,
            float aspectRatio,
            boolean fullScreen,
            int orientation,
            int padding,
            boolean allowsSkip,
            String contentId,
            String domain,
            boolean consentGiven,
            int loadTimeoutMs,
            Bundle parcelBundle,
            String adContext,
            client.VideoConfig videoConfig,
            boolean isRewarded,
            Bundle mediaExtras,
            String mediaUrl,
            String landingUrl,
            String clickUrl,
            boolean isNative,
            List clickTrackers,
            String nonce,
            List renderers,
            int sdkVersion,
            boolean debugMode,
            boolean secureRequest,
            boolean prefetched,
            ArrayList cookies,
            String userIdentifier,
            SignalBundle extraSignals,
            String pageLanguage,
            Bundle pageExtras) {
        this.versionCode = versionCode;
        this.extras = extras;
        this.adSize = adSize;
        this.requestInfo = requestInfo;
        this.adUnitId = adUnitId;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.packageName = packageName;
        this.appId = appId;
        this.userAgent = userAgent;
        this.webViewInfo = webViewInfo;
        this.adMeta = adMeta;
        this.adFormat = adFormat;
        this.assets = assets;
        // Collections.unmodifiableList wraps rather than copies, so this field blocks writes
        // through itself but still reflects changes to the caller's list.
        this.placements =
                placements == null ? Collections.emptyList() : Collections.unmodifiableList(placements);
        this.customParams = customParams;
        this.testMode = testMode;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.density = density;
        this.locale = locale;
        this.timestamp = timestamp;
        this.sessionToken = sessionToken;
        this.impressionUrls =
                impressionUrls == null
                        ? Collections.emptyList()
                        : Collections.unmodifiableList(impressionUrls);
        this.mediationId = mediationId;
        this.trackingInfo = trackingInfo;
        this.expiration = expiration;
        this.contentUrl = contentUrl;
        this.aspectRatio = aspectRatio;
        this.fullScreen = fullScreen;
        this.orientation = orientation;
        this.padding = padding;
        this.allowsSkip = allowsSkip;
        this.contentId = contentId;
        this.domain = domain;
        this.consentGiven = consentGiven;
        this.loadTimeoutMs = loadTimeoutMs;
        this.parcelBundle = parcelBundle;
        this.adContext = adContext;
        this.videoConfig = videoConfig;
        this.isRewarded = isRewarded;
        this.mediaExtras = mediaExtras;
        this.mediaUrl = mediaUrl;
        this.landingUrl = landingUrl;
        this.clickUrl = clickUrl;
        this.isNative = isNative;
        this.clickTrackers = clickTrackers;
        this.nonce = nonce;
        this.renderers = renderers;
        this.sdkVersion = sdkVersion;
        this.debugMode = debugMode;
        this.secureRequest = secureRequest;
        this.prefetched = prefetched;
        this.cookies = cookies;
        this.userIdentifier = userIdentifier;
        this.extraSignals = extraSignals;
        this.pageLanguage = pageLanguage;
        this.pageExtras = pageExtras;
    }
}
