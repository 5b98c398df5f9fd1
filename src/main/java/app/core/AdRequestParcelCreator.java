/*
 * Rebuilds an AdRequestParcel from the field-tagged parcel format that ParcelReader reads.
 * readHeader yields the position where this object's fields end. Each field then begins with an
 * int header whose low 16 bits pick the variable that receives the value. Every variable starts at
 * a default and changes only when its id appears, so missing, reordered or unknown fields are
 * tolerated. Once the loop ends, all values go to the AdRequestParcel constructor in a single
 * call.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelReader;

/** Reads an AdRequestParcel back by field id; ids it does not know are skipped. */
public final class AdRequestParcelCreator implements Parcelable.Creator<AdRequestParcel> {
    /**
     * Fields are read in whatever order they arrive, and nothing is built until the whole block
     * has been consumed.
     */
    @Override
    public AdRequestParcel createFromParcel(Parcel parcel) {
        // Consumes the block header; the position it returns bounds the loop below.
        int end = ParcelReader.readHeader(parcel);
        // These are the defaults for ids that never appear: null for objects, 0 for numbers and
        // false for booleans. The constructor receives them unchanged.
        int versionCode = 0;
        Bundle extras = null;
        client.AdSizeInfo adSize = null;
        client.RequestInfo requestInfo = null;
        String adUnitId = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        String packageName = null;
        String appId = null;
        String userAgent = null;
        WebViewInfo webViewInfo = null;
        Bundle adMeta = null;
        int adFormat = 0;
        List assets = null;
        Bundle customParams = null;
        boolean testMode = false;
        int screenWidth = 0;
        int screenHeight = 0;
        float density = 0;
        String locale = null;
        long timestamp = 0;
        String sessionToken = null;
        List impressionUrls = null;
        String mediationId = null;
        TrackingInfo trackingInfo = null;
        List placements = null;
        long expiration = 0;
        String contentUrl = null;
        float aspectRatio = 0;
        int orientation = 0;
        int padding = 0;
        boolean allowsSkip = false;
        String contentId = null;
        boolean fullScreen = false;
        String domain = null;
        boolean consentGiven = false;
        int loadTimeoutMs = 0;
        Bundle parcelBundle = null;
        String adContext = null;
        client.VideoConfig videoConfig = null;
        boolean isRewarded = false;
        Bundle mediaExtras = null;
        String mediaUrl = null;
        String landingUrl = null;
        String clickUrl = null;
        boolean isNative = false;
        List clickTrackers = null;
        String nonce = null;
        List renderers = null;
        int sdkVersion = 0;
        boolean debugMode = false;
        boolean secureRequest = false;
        boolean prefetched = false;
        ArrayList cookies = null;
        String userIdentifier = null;
        SignalBundle extraSignals = null;
        String pageLanguage = null;
        Bundle pageExtras = null;
        // Reading stops as soon as dataPosition reaches or passes end.
        while (parcel.dataPosition() < end) {
            // The whole header goes to each ParcelReader call, not just the id.
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits. For example, a header of 0x00040005 becomes 5
            // and is read as adUnitId.
            switch ((char) header) {
                // When an id occurs twice, the later value overwrites the earlier one. Ids 17, 22
                // to 24, 32, 38 and 62 have no case, nor does any id above 65; they all fall to
                // default.
                case 1: versionCode = ParcelReader.readInt(parcel, header); break;
                case 2: extras = ParcelReader.readBundle(parcel, header); break;
                // Nested objects are built by the CREATOR passed in, so each type's own creator
                // decides how its bytes are read.
                case 3: adSize = ParcelReader.readParcelable(parcel, header, client.AdSizeInfo.CREATOR); break;
                case 4: requestInfo = ParcelReader.readParcelable(parcel, header, client.RequestInfo.CREATOR); break;
                case 5: adUnitId = ParcelReader.readString(parcel, header); break;
                case 6: applicationInfo = ParcelReader.readParcelable(parcel, header, ApplicationInfo.CREATOR); break;
                case 7: packageInfo = ParcelReader.readParcelable(parcel, header, PackageInfo.CREATOR); break;
                case 8: packageName = ParcelReader.readString(parcel, header); break;
                case 9: appId = ParcelReader.readString(parcel, header); break;
                case 10: userAgent = ParcelReader.readString(parcel, header); break;
                case 11: webViewInfo = ParcelReader.readParcelable(parcel, header, WebViewInfo.CREATOR); break;
                case 12: adMeta = ParcelReader.readBundle(parcel, header); break;
                case 13: adFormat = ParcelReader.readInt(parcel, header); break;
                case 14: assets = ParcelReader.readStringList(parcel, header); break;
                case 15: customParams = ParcelReader.readBundle(parcel, header); break;
                case 16: testMode = ParcelReader.readBoolean(parcel, header); break;
                case 18: screenWidth = ParcelReader.readInt(parcel, header); break;
                case 19: screenHeight = ParcelReader.readInt(parcel, header); break;
                case 20: density = ParcelReader.readFloat(parcel, header); break;
                case 21: locale = ParcelReader.readString(parcel, header); break;
                case 25: timestamp = ParcelReader.readLong(parcel, header); break;
                case 26: sessionToken = ParcelReader.readString(parcel, header); break;
                case 27: impressionUrls = ParcelReader.readStringList(parcel, header); break;
                case 28: mediationId = ParcelReader.readString(parcel, header); break;
                case 29: trackingInfo = ParcelReader.readParcelable(parcel, header, TrackingInfo.CREATOR); break;
                case 30: placements = ParcelReader.readStringList(parcel, header); break;
                case 31: expiration = ParcelReader.readLong(parcel, header); break;
                case 33: contentUrl = ParcelReader.readString(parcel, header); break;
                case 34: aspectRatio = ParcelReader.readFloat(parcel, header); break;
                case 35: orientation = ParcelReader.readInt(parcel, header); break;
                case 36: padding = ParcelReader.readInt(parcel, header); break;
                case 37: allowsSkip = ParcelReader.readBoolean(parcel, header); break;
                case 39: contentId = ParcelReader.readString(parcel, header); break;
                case 40: fullScreen = ParcelReader.readBoolean(parcel, header); break;
                case 41: domain = ParcelReader.readString(parcel, header); break;
                case 42: consentGiven = ParcelReader.readBoolean(parcel, header); break;
                case 43: loadTimeoutMs = ParcelReader.readInt(parcel, header); break;
                case 44: parcelBundle = ParcelReader.readBundle(parcel, header); break;
                case 45: adContext = ParcelReader.readString(parcel, header); break;
                case 46: videoConfig = ParcelReader.readParcelable(parcel, header, client.VideoConfig.CREATOR); break;
                case 47: isRewarded = ParcelReader.readBoolean(parcel, header); break;
                case 48: mediaExtras = ParcelReader.readBundle(parcel, header); break;
                case 49: mediaUrl = ParcelReader.readString(parcel, header); break;
                case 50: landingUrl = ParcelReader.readString(parcel, header); break;
                case 51: clickUrl = ParcelReader.readString(parcel, header); break;
                case 52: isNative = ParcelReader.readBoolean(parcel, header); break;
                // Id 53 is the only list read as integers; every other list field uses
                // readStringList.
                case 53: clickTrackers = ParcelReader.readIntegerList(parcel, header); break;
                case 54: nonce = ParcelReader.readString(parcel, header); break;
                case 55: renderers = ParcelReader.readStringList(parcel, header); break;
                case 56: sdkVersion = ParcelReader.readInt(parcel, header); break;
                case 57: debugMode = ParcelReader.readBoolean(parcel, header); break;
                case 58: secureRequest = ParcelReader.readBoolean(parcel, header); break;
                case 59: prefetched = ParcelReader.readBoolean(parcel, header); break;
                case 60: cookies = ParcelReader.readStringList(parcel, header); break;
                case 61: userIdentifier = ParcelReader.readString(parcel, header); break;
                case 63: extraSignals = ParcelReader.readParcelable(parcel, header, SignalBundle.CREATOR); break;
                case 64: pageLanguage = ParcelReader.readString(parcel, header); break;
                case 65: pageExtras = ParcelReader.readBundle(parcel, header); break;
                // Unknown ids are skipped rather than rejected. skipField has to move past the
                // whole field, or its bytes would be read as the next header.
                default: ParcelReader.skipField(parcel, header);
            }
        }
        // Runs only after the loop, with the end offset that readHeader returned.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the constructor's parameter order, not id order. For example,
        // fullScreen (id 40) comes right after aspectRatio (id 34) and before orientation,
        // padding, allowsSkip and contentId. Any new field must go at its constructor position.
        return new AdRequestParcel(versionCode, extras, adSize, requestInfo, adUnitId, applicationInfo, packageInfo, packageName, appId, userAgent, webViewInfo, adMeta, adFormat, assets, customParams, testMode, screenWidth, screenHeight, density, locale, timestamp, sessionToken, impressionUrls, mediationId, trackingInfo, placements, expiration, contentUrl, aspectRatio, fullScreen, orientation, padding, allowsSkip, contentId, domain, consentGiven, loadTimeoutMs, parcelBundle, adContext, videoConfig, isRewarded, mediaExtras, mediaUrl, landingUrl, clickUrl, isNative, clickTrackers, nonce, renderers, sdkVersion, debugMode, secureRequest, prefetched, cookies, userIdentifier, extraSignals, pageLanguage, pageExtras);
    }

    @Override
    public AdRequestParcel[] newArray(int size) {
        // Parcel uses this for typed arrays; every slot starts as null.
        return new AdRequestParcel[size];
    }
}
