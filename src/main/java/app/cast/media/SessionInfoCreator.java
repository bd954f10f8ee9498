/*
 * Rebuilds a LaunchConfig from a tagged-field parcel. After validating the header, it reads fields
 * until the end offset. Ids 2 and 3 become strings, 4 a binder, 5 a nested MediaQueueData read
 * through its own creator, and 6 and 7 booleans. Unknown ids are skipped.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.ParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String field2 = null;
        String field3 = null;
        IBinder binder = null;
        MediaQueueData mediaQueueData = null;
        boolean field6 = false;
        boolean field7 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header select the field id.
            switch ((char) header) {
                case 2:
                    field2 = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    field3 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                case 5:
                    mediaQueueData = ParcelReader.readParcelable(parcel, header, MediaQueueData.CREATOR);
                    break;
                case 6:
                    field6 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    field7 = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Fields missing from the parcel reach LaunchConfig as null or false.
        return new LaunchConfig(field2, field3, binder, mediaQueueData, field6, field7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LaunchConfig[size];
    }
}
