/*
 * Rebuilds a MediaQueueData from a parcel in the tagged-field format that ParcelReader reads. It
 * validates the object header to learn where the fields end, then reads one field header at a time
 * and routes it by id to the matching typed reader. After the loop it checks that reading stopped
 * at that end offset. Ids 2 to 5 carry a string list, an int array, a long and a string; ids 6 to
 * 32 each carry an int; id 33 carries a binder; any other id is skipped.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.safeparcel.ParcelReader;

public final class MediaQueueDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is an absolute parcel offset; looping until end rather than to the parcel's end
        // leaves any data that follows this object for the caller.
        int end = ParcelReader.validateHeader(parcel);
        ArrayList<String> stringList = null;
        int[] intArray = null;
        String stringValue = null;
        IBinder binder = null;
        // Each local starts at null or zero, so a field absent from the parcel reaches the
        // constructor with that default; for example, a parcel holding only id 6 gives field6 its
        // value and leaves every other int at 0.
        long longValue = 0L;
        int field6 = 0;
        int field7 = 0;
        int field8 = 0;
        int field9 = 0;
        int field10 = 0;
        int field11 = 0;
        int field12 = 0;
        int field13 = 0;
        int field14 = 0;
        int field15 = 0;
        int field16 = 0;
        int field17 = 0;
        int field18 = 0;
        int field19 = 0;
        int field20 = 0;
        int field21 = 0;
        int field22 = 0;
        int field23 = 0;
        int field24 = 0;
        int field25 = 0;
        int field26 = 0;
        int field27 = 0;
        int field28 = 0;
        int field29 = 0;
        int field30 = 0;
        int field31 = 0;
        int field32 = 0;
        while (parcel.dataPosition() < end) {
            // Each field begins with an int header, and the same header is passed to the reader so
            // it can consume that field.
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header, which this switch treats
            // as the field id; the escape and character literals below are simply ids 8, 9, 10,
            // 12, 13, 32 and 33.
            switch ((char) header) {
                case 2:
                    stringList = ParcelReader.readStringList(parcel, header);
                    break;
                case 3:
                    intArray = ParcelReader.readIntArray(parcel, header);
                    break;
                case 4:
                    longValue = ParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    stringValue = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    field6 = ParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    field7 = ParcelReader.readInt(parcel, header);
                    break;
                case '\b':
                    field8 = ParcelReader.readInt(parcel, header);
                    break;
                case '\t':
                    field9 = ParcelReader.readInt(parcel, header);
                    break;
                case '\n':
                    field10 = ParcelReader.readInt(parcel, header);
                    break;
                case 11:
                    field11 = ParcelReader.readInt(parcel, header);
                    break;
                case '\f':
                    field12 = ParcelReader.readInt(parcel, header);
                    break;
                case '\r':
                    field13 = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    field14 = ParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    field15 = ParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    field16 = ParcelReader.readInt(parcel, header);
                    break;
                case 17:
                    field17 = ParcelReader.readInt(parcel, header);
                    break;
                case 18:
                    field18 = ParcelReader.readInt(parcel, header);
                    break;
                case 19:
                    field19 = ParcelReader.readInt(parcel, header);
                    break;
                case 20:
                    field20 = ParcelReader.readInt(parcel, header);
                    break;
                case 21:
                    field21 = ParcelReader.readInt(parcel, header);
                    break;
                case 22:
                    field22 = ParcelReader.readInt(parcel, header);
                    break;
                case 23:
                    field23 = ParcelReader.readInt(parcel, header);
                    break;
                case 24:
                    field24 = ParcelReader.readInt(parcel, header);
                    break;
                case 25:
                    field25 = ParcelReader.readInt(parcel, header);
                    break;
                case 26:
                    field26 = ParcelReader.readInt(parcel, header);
                    break;
                case 27:
                    field27 = ParcelReader.readInt(parcel, header);
                    break;
                case 28:
                    field28 = ParcelReader.readInt(parcel, header);
                    break;
                case 29:
                    field29 = ParcelReader.readInt(parcel, header);
                    break;
                case 30:
                    field30 = ParcelReader.readInt(parcel, header);
                    break;
                case 31:
                    field31 = ParcelReader.readInt(parcel, header);
                    break;
                case ' ':
                    field32 = ParcelReader.readInt(parcel, header);
                    break;
                case '!':
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                default:
                    // An id without a case is skipped by its header, so a parcel carrying extra
                    // fields still parses and those values are dropped.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks that the position after the last field equals end.
        ParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field id order from 2 through 33, with the binder last.
        return new MediaQueueData(stringList, intArray, longValue, stringValue, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator for building typed arrays; every element starts as null.
        return new MediaQueueData[size];
    }
}
