package animation;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.RequestParcel;
import app.parcel.SizeSpec;
import app.parcel.TargetingInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Parcel creator by kind; kind 10 reads a RequestParcel back from the fields 1 to 25 that its
 * writeToParcel writes. Unknown field ids are skipped.
 */
public final class ClickListener implements Parcelable.Creator<RequestParcel> {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public RequestParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        long contentUrl = 0;
        Bundle extras = null;
        int testMode = 0;
        List<String> childDirected = null;
        boolean isTestDevice = false;
        int nonPersonalized = 0;
        boolean nonPersonalizedAds = false;
        String json = null;
        TargetingInfo playStorePurchaseParams = null;
        Location location = null;
        String excludedCategories = null;
        Bundle requestAgent = null;
        Bundle useLocation = null;
        List<String> adUnitId = null;
        String adSizeSpec = null;
        String bootstrapRules = null;
        boolean autoInterstitial = false;
        SizeSpec appPackage = null;
        int uuidMapping = 0;
        String requestUuid = null;
        List<String> idfaMapping = null;
        int cacheRequest = 0;
        String userId = null;
        int autoClickProtection = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: versionCode = SafeParcelReader.readInt(parcel, header); break;
                case 2: contentUrl = SafeParcelReader.readLong(parcel, header); break;
                case 3: extras = SafeParcelReader.createBundle(parcel, header); break;
                case 4: testMode = SafeParcelReader.readInt(parcel, header); break;
                case 5: childDirected = SafeParcelReader.createStringList(parcel, header); break;
                case 6: isTestDevice = SafeParcelReader.readBoolean(parcel, header); break;
                case 7: nonPersonalized = SafeParcelReader.readInt(parcel, header); break;
                case 8: nonPersonalizedAds = SafeParcelReader.readBoolean(parcel, header); break;
                case 9: json = SafeParcelReader.createString(parcel, header); break;
                case 10: playStorePurchaseParams = SafeParcelReader.createParcelable(parcel, header, TargetingInfo.CREATOR); break;
                case 11: location = SafeParcelReader.createParcelable(parcel, header, Location.CREATOR); break;
                case 12: excludedCategories = SafeParcelReader.createString(parcel, header); break;
                case 13: requestAgent = SafeParcelReader.createBundle(parcel, header); break;
                case 14: useLocation = SafeParcelReader.createBundle(parcel, header); break;
                case 15: adUnitId = SafeParcelReader.createStringList(parcel, header); break;
                case 16: adSizeSpec = SafeParcelReader.createString(parcel, header); break;
                case 17: bootstrapRules = SafeParcelReader.createString(parcel, header); break;
                case 18: autoInterstitial = SafeParcelReader.readBoolean(parcel, header); break;
                case 19: appPackage = SafeParcelReader.createParcelable(parcel, header, SizeSpec.CREATOR); break;
                case 20: uuidMapping = SafeParcelReader.readInt(parcel, header); break;
                case 21: requestUuid = SafeParcelReader.createString(parcel, header); break;
                case 22: idfaMapping = SafeParcelReader.createStringList(parcel, header); break;
                case 23: cacheRequest = SafeParcelReader.readInt(parcel, header); break;
                case 24: userId = SafeParcelReader.createString(parcel, header); break;
                case 25: autoClickProtection = SafeParcelReader.readInt(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RequestParcel(versionCode, contentUrl, extras, testMode, childDirected, isTestDevice, nonPersonalized,
                nonPersonalizedAds, json, playStorePurchaseParams, location, excludedCategories, requestAgent, useLocation,
                adUnitId, adSizeSpec, bootstrapRules, autoInterstitial, appPackage, uuidMapping, requestUuid, idfaMapping,
                cacheRequest, userId, autoClickProtection);
    }

    @Override
    public RequestParcel[] newArray(int size) {
        return new RequestParcel[size];
    }
}
