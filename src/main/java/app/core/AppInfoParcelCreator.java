/*
 * Rebuilds an AppInfoParcel from the field-tagged parcel format. readHeader gives the end position
 * of the block. Each field's int header then chooses, by its low 16 bits, which variable takes the
 * value. Fields that never appear keep null or false, and every value reaches the constructor in
 * one call after the loop.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel.ParcelReader;

/** Reads an AppInfoParcel back by field id. */
public final class AppInfoParcelCreator implements Parcelable.Creator<AppInfoParcel> {
    @Override
    public AppInfoParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        Bundle extras = null;
        WebViewInfo webViewInfo = null;
        ApplicationInfo applicationInfo = null;
        String packageName = null;
        List permissions = null;
        PackageInfo packageInfo = null;
        String sessionId = null;
        String requestId = null;
        ParcelableConfig config = null;
        String requestToken = null;
        boolean testMode = false;
        boolean debugMode = false;
        // The loop runs until dataPosition reaches or passes the end from readHeader.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header. Id 8 has no case, and neither
            // does any id above 13. For example, a header of 0x00000008 falls to default and is
            // skipped.
            switch ((char) header) {
                case 1: extras = ParcelReader.readBundle(parcel, header); break;
                // Nested objects are read by the CREATOR passed in.
                case 2: webViewInfo = ParcelReader.readParcelable(parcel, header, WebViewInfo.CREATOR); break;
                case 3: applicationInfo = ParcelReader.readParcelable(parcel, header, ApplicationInfo.CREATOR); break;
                case 4: packageName = ParcelReader.readString(parcel, header); break;
                case 5: permissions = ParcelReader.readStringList(parcel, header); break;
                case 6: packageInfo = ParcelReader.readParcelable(parcel, header, PackageInfo.CREATOR); break;
                case 7: sessionId = ParcelReader.readString(parcel, header); break;
                case 9: requestId = ParcelReader.readString(parcel, header); break;
                case 10: config = ParcelReader.readParcelable(parcel, header, ParcelableConfig.CREATOR); break;
                // If an id repeats, the later value overwrites the earlier one.
                case 11: requestToken = ParcelReader.readString(parcel, header); break;
                case 12: testMode = ParcelReader.readBoolean(parcel, header); break;
                case 13: debugMode = ParcelReader.readBoolean(parcel, header); break;
                // skipField must move past the whole field, or its bytes would be read as the next
                // header.
                default: ParcelReader.skipField(parcel, header);
            }
        }
        // Called only after every field has been read, with the end offset from readHeader.
        ParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the AppInfoParcel constructor; here it also follows id order.
        return new AppInfoParcel(extras, webViewInfo, applicationInfo, packageName, permissions, packageInfo, sessionId, requestId, config, requestToken, testMode, debugMode);
    }

    @Override
    public AppInfoParcel[] newArray(int size) {
        // Parcel uses this for typed arrays, and every slot starts as null.
        return new AppInfoParcel[size];
    }
}
