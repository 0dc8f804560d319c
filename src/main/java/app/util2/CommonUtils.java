/*
 * Static helpers of several unrelated kinds: SQLite table checks and database file permissions,
 * argument and cast guards, byte searching, a one- or two-byte length prefix for socket messages,
 * preference-backed values, a changelog bottom sheet and Material shape helpers. The only shared
 * state is the lazily created SharedPreferences held in preferences. encodeLength and decodeLength
 * define the length prefix. readLength, skipLength and readMessage take that prefix off the head
 * of a byte list, and readMessage then reads from the connection until the body is complete.
 * ensureTableColumns creates a missing table first and then checks its columns through
 * getColumnNames.
 */
package app.util2;

import app.stats.SharedPrefsSupplier;

import com.google.common.base.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.ads.zzbhw;
import com.google.android.gms.internal.ads.zzceb;
import com.google.android.gms.internal.ads.zzcec;
import com.google.android.gms.internal.ads.zzces;
import com.google.android.gms.internal.flags.zzd;
import com.google.android.gms.internal.measurement.zzci;

import app.remote2.RemoteUtils;
import app.util.AppHelper;
import kotlin.ranges.RangesKt;
import app.command.ActionHandler;
import app.ui.list.ListBottomSheet;
import app.ui.list.StringListAdapter;
import app.device.connect.AppDialog;
import addebug.AdDebugRequest;
import adlogging.AdDebugRequestBuilder;
import bounds.CastHelper;
import app.prefs.PrefsStore;
import callbacks.DismissCallback;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import primitives.IntRangeList;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import app.remote4.SocketConnection;
import core.DbContext;
import core.DbLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import kotlinx.coroutines.internal.UndeliveredElementException;

public abstract class CommonUtils {

    /**
     * LIMIT 0 returns no rows, but the cursor still reports the column names of the result, so the
     * set ends up holding exactly the table's columns. The cursor is closed even if reading the
     * names throws.
     */
    public static HashSet getColumnNames(SQLiteDatabase database, String tableName) {
        HashSet set = new HashSet();
        Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        try {
            Collections.addAll(set, cursor.getColumnNames());
        } finally {
            cursor.close();
        }
        return set;
    }

    /**
     * Does nothing unless the zzbhw.zza flag is true and the global development settings value is
     * non-zero. In that case, if zzceb.zzl() is false, it builds an AdDebugRequest for the context
     * and passes it to zzces.zza.
     */
    public static void updateAdDebugLogging(Context context) {
        if (((Boolean) zzbhw.zza.zze()).booleanValue()) {
            int developmentSettings;
            try {
                // 0 is the default when the setting is absent; if reading it throws, the failure
                // is logged and the method returns without going further.
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                zzcec.zzk("Fail to determine debug setting.", e);
                return;
            }
            if (developmentSettings == 0) {
                return;
            }
            if (!zzceb.zzl()) {
                AdDebugRequest request = new AdDebugRequestBuilder(context).build();
                zzcec.zzi("Updating ad debug logging enablement.");
                zzces.zza(request, "AdDebugLogUpdater.updateEnablement");
            }
        }
    }

    /**
     * The order matters: read and write are first cleared for everyone, then granted again with
     * ownerOnly set, which leaves the file readable and writable by its owner alone. A failed step
     * is only logged, and the next step still runs.
     */
    public static void restrictDatabaseFilePermissions(DbContext dbContext, SQLiteDatabase database) {
        File file = new File(zzci.zza().zza(database.getPath()));
        if (!file.setReadable(false, false)) {
            dbContext.dbLogger.log("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            dbContext.dbLogger.log("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            dbContext.dbLogger.log("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            dbContext.dbLogger.log("Failed to turn on database write permission for owner");
        }
    }

    /**
     * Creates the table with createQuery if sqlite_master has no entry for it. It then requires
     * every name in columns, runs the add statement for each optional column that is absent, and
     * logs any columns left over.
     */
    public static void ensureTableColumns(DbContext dbContext, SQLiteDatabase database, String tableName, String createQuery, String columns, String[] addColumn) {
        boolean tableExists = false;
        Cursor query = null;
        try {
            // If this lookup throws, the error is logged and tableExists stays false, so
            // createQuery is still executed.
            query = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{tableName}, null, null, null);
            tableExists = query.moveToFirst();
        } catch (SQLiteException e) {
            dbContext.dbLogger.logWithArgs(tableName, "Error querying for table", e);
        } finally {
            if (query != null) {
                query.close();
            }
        }
        if (!tableExists) {
            database.execSQL(createQuery);
        }
        try {
            HashSet hashSet = getColumnNames(database, tableName);
            // Required names must be separated by bare commas, because parts are not trimmed: "a,
            // b" looks for a column named " b".
            String[] split = columns.split(",");
            int i = 0;
            while (true) {
                if (i >= split.length) {
                    break;
                } else if (!hashSet.remove(split[i])) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Table ");
                    sb.append(tableName);
                    sb.append(" is missing required column: ");
                    sb.append(split[i]);
                    throw new SQLiteException(sb.toString());
                } else {
                    i++;
                }
            }
            // Pairs of (column name, statement that adds the column)
            if (addColumn != null) {
                // The statement at i2 + 1 runs only when the column named at i2 is absent.
                // Removing a present name keeps it out of the extra-columns log.
                for (int i2 = 0; i2 < addColumn.length; i2 += 2) {
                    if (!hashSet.remove(addColumn[i2])) {
                        database.execSQL(addColumn[i2 + 1]);
                    }
                }
            }
            // Extra columns are reported but never cause a failure.
            if (!hashSet.isEmpty()) {
                DbLogger dbLogger = dbContext.dbLogger;
                String join = TextUtils.join(", ", hashSet);
                dbLogger.logWithArgs(tableName, "Table has extra columns. table, columns", join);
            }
        } catch (SQLiteException e2) {
            // Any SQLiteException from this block is logged here and rethrown to the caller. That
            // includes the missing-column error above and a failing add statement.
            dbContext.verificationLogger.logWithArg("Failed to verify columns on table that was just created", tableName);
            throw e2;
        }
    }

    /**
     * An empty input returns Collections.emptyList() instead of an IntRangeList; otherwise the
     * list spans the whole array from index 0 to its length.
     */
    public static List asIntList(int... iArr) {
        if (iArr.length == 0) {
            return Collections.emptyList();
        }
        return new IntRangeList(0, iArr.length, iArr);
    }

    public static final ActionHandler createActionHandler(Function1 callback, Object obj, CoroutineContext errorHandler) {
        return new ActionHandler(callback, obj, errorHandler, 10);
    }

    // Returns a stored random MAC-style identifier, generating it on first use
    public static String getMqttIdentifier() {
        // The identifier is generated once and then read back from preferences on later calls. The
        // "$normal" suffix is added on each return and is never stored.
        String c = AppHelper.getPreferences().getString("hisense_mqtt_identifier", null);
        if (c == null) {
            Random random = new Random();
            byte[] bArr = new byte[6];
            random.nextBytes(bArr);
            // Clears the lowest bit of the first byte. In MAC addresses that bit marks multicast,
            // so the value has the form of a unicast address.
            bArr[0] = (byte) (bArr[0] & -2);
            StringBuilder sb = new StringBuilder(18);
            for (byte b : bArr) {
                Object[] objArr = {Byte.valueOf(b)};
                if (sb.length() > 0) {
                    sb.append(":");
                }
                // For a Byte, %02x prints the unsigned value, so -1 becomes "ff". Six pairs joined
                // by colons give 17 characters, which fits the builder capacity of 18.
                sb.append(String.format("%02x", Arrays.copyOf(objArr, 1)));
            }
            String sb2 = sb.toString();
            Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
            AppHelper.getPreferences().putString("hisense_mqtt_identifier", sb2);
            c = sb2;
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append(c);
        sb3.append("$normal");
        return sb3.toString();
    }

    /**
     * Runs callback on obj and returns the given exception unchanged when the callback succeeds.
     */
    public static final UndeliveredElementException callUndeliveredElement(Function1 callback, Object obj, UndeliveredElementException exception) {
        try {
            callback.invoke(obj);
            return exception;
        } catch (Throwable th) {
            // If there is no earlier exception, or its cause is the same throwable, a new wrapper
            // naming obj is returned. Otherwise the throwable is handed with the existing
            // exception to com.bumptech.glide.c.b, and the existing exception is returned.
            if (exception == null || exception.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + obj, th);
            }
            com.bumptech.glide.c.b(exception, th);
            return exception;
        }
    }

    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkEntryNotNull(Object obj, Object obj2) {
        if (obj == null) {
            throw new NullPointerException("null key in entry: null=" + obj2);
        } else if (obj2 == null) {
            throw new NullPointerException("null value in entry: " + obj + "=null");
        }
    }

    public static void checkNonnegative(int i, String str) {
        if (i < 0) {
            throw new IllegalArgumentException(str + " cannot be negative but was: " + i);
        }
    }

    public static void checkNotNull(Object obj) {
        requireNonNull(obj, "Argument must not be null");
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * A value fits only if the narrowed int widens back to the same long. For example, 2147483648L
     * narrows to -2147483648, the two differ, and Preconditions throws IllegalArgumentException.
     */
    public static int checkedCast(long j) {
        int i = (int) j;
        Preconditions.checkArgument(((long) i) == j, "Out of range: %s", j);
        return i;
    }

    /**
     * Clamps i into [i2, 1073741823]: i = 5 with i2 = 10 gives 10, and i = 2000000000 gives
     * 1073741823. An i2 above the upper bound throws.
     */
    public static int constrainToRange(int i, int i2) {
        if (i2 > 1073741823) {
            String message = com.bumptech.glide.d_2.formatText("min (%s) must be less than or equal to max (%s)", i2, 1073741823);
            throw new IllegalArgumentException(message);
        }
        return Math.min(Math.max(i, i2), 1073741823);
    }

    /**
     * Compares target at each start offset in turn and returns on the first full match. An empty
     * target matches at offset 0, so the result is true.
     */
    public static boolean containsSequence(byte[] source, byte[] target) {
        if (target.length > source.length) {
            return false;
        }
        for (int i = 0; i <= source.length - target.length; i++) {
            boolean ok = true;
            int i2 = 0;
            while (true) {
                if (i2 >= target.length) {
                    if (ok) {
                        return true;
                    }
                }
                else if (source[i + i2] == target[i2]) {
                    i2++;
                } else {
                    ok = false;
                    break;
                }
            }
        }
        return false;
    }

    // Lengths below 128 take one byte; larger ones take two, the first of them negative
    public static int decodeLength(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        // The expression is non-zero exactly when the array is not empty.
        if (((bytes.length == 0 ? 1 : 0) ^ 1) != 0) {
            if (bytes.length == 1) {
                return bytes[0] & 0xFF;
            } else if (bytes.length == 2) {
                // The low byte is read unsigned, and the second byte counts blocks of 128 above
                // the first. For example, [-84, 2] gives (2 - 1) * 128 + 172 = 300.
                return ((bytes[1] - 1) * 128) + (bytes[0] < 0 ? bytes[0] + 256 : bytes[0]);
            } else {
                throw new IllegalArgumentException("Byte array must contain either one or two bytes");
            }
        } else {
            throw new IllegalArgumentException("Byte array must not be empty".toString());
        }
    }

    public static byte[] encodeLength(int i) {
        if (i >= 0) {
            if (i >= 0 && i < 128) {
                return new byte[]{(byte) i};
            }
            // For 200: (72 % 128) - 128 = -56 and 72 / 128 + 1 = 1, giving [-56, 1]. The negative
            // first byte is what tells readers that a second byte follows.
            return new byte[]{(byte) ((i - 128) % 128 - 128), (byte) (((i - 128) / 128) + 1)};
        } else {
            throw new IllegalArgumentException("Value must be non-negative".toString());
        }
    }

    public static CornerTreatment createWriter(int i) {
        // Only 1 selects the cut corner; every other value selects the rounded one.
        return i != 0 ? i != 1 ? new RoundedCornerTreatment() : new CutCornerTreatment() : new RoundedCornerTreatment();
    }

    public static EdgeTreatment createState() {
        return new EdgeTreatment();
    }

    // Returns the bytes from the first occurrence of marker to the end, or an empty array
    public static byte[] sliceFrom(byte[] source, byte[] marker) {
        int start = -1;
        // The scan stops once fewer bytes remain than the marker holds. An empty marker matches at
        // index 0 of a non-empty source.
        for (int i = 0; i < source.length && source.length - i >= marker.length; i++) {
            boolean matches = true;
            for (int i1 = 0; i1 < marker.length; i1++) {
                if (source[i + i1] != marker[i1]) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                start = i;
                break;
            }
        }
        if (start >= 0) {
            IntRange range = RangesKt.until(start, source.length);
            Intrinsics.checkNotNullParameter(range, "indices");
            if (range.isEmpty()) {
                return new byte[0];
            }
            int end = range.getLast() + 1;
            CastHelper.checkRangeEnd(end, source.length);
            // For source [1, 2, 3, 4] and marker [3], start is 2 and the copy covers indices 2 to
            // 3, giving [3, 4].
            byte[] bArr = Arrays.copyOfRange(source, range.getFirst(), end);
            Intrinsics.checkNotNullExpressionValue(bArr, "copyOfRange(...)");
            return bArr;
        }
        return new byte[0];
    }

    /**
     * Shows the changelog lines in a bottom sheet and calls onDone when the sheet is dismissed.
     * When force is false, the sheet can be skipped and onDone called at once.
     */
    public static void showChangeLog(ConstraintLayout layout, boolean force, Function0 onDone) {
        ArrayList lines = CollectionsKt.arrayListOf(new String[]{"JUNE 23, 2024", "---------------------", "Bug Resolutions:", "• Corrected a text sending issue", "• Resolved device search problems", "", "APRIL 8, 2024", "---------------------", "Performance Boosts:", "• Increased connection speed for faster access.", "", "New Features:", "• Enhanced keyboard functionality for multi-language support.", "", "Usability Enhancements:", "• Improved keyboard dynamics for timely open/close actions during search operations.", "• Fine-tuned log dialogue timing for enhanced user engagement.", "• Advanced reconnection mechanics for qxuicker and steadier performance.", "", "Corrections:", "• Fixed the Submit button functionality on the keyboard.", "• Removed unintended auto-clicks during connection.", "• Other minor bug resolutions.", ""});
        if (!force) {
            PrefsStore preferences = AppHelper.getPreferences();
            // Without force, the sheet is skipped when startup_count is 1 or when the stored line
            // count equals the current one. An edit that keeps the same number of lines therefore
            // does not show it again.
            if (RemoteUtils.getIntPref(preferences, "startup_count") == 1
                    || lines.size() == RemoteUtils.getIntPref(AppHelper.getPreferences(), "log_dialog_last_lines_count")) {
                onDone.invoke();
                return;
            }
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            // "&*^" follows every line, including the last, in the stored string.
            sb.append((String) it.next()).append("&*^");
        }
        AppHelper.getPreferences().putString("log_dialog_lines", sb.toString());
        // This stored count is what the next non-forced call compares against.
        AppHelper.getPreferences().putInt(lines.size(), "log_dialog_last_lines_count");
        Context context = layout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ListBottomSheet sheet = new ListBottomSheet(context);
        StringListAdapter stringListAdapter = sheet.adapter;
        stringListAdapter.getClass();
        stringListAdapter.items.addAll(lines);
        stringListAdapter.notifyDataSetChanged();
        sheet.setDialogDidDismissed(new DismissCallback(onDone, 1));
        AppDialog.show(sheet, layout, false, null, 14);
    }

    /**
     * Removes the length prefix from the head of bArr (two bytes when the first is negative) and
     * decodes it. It then appends whole reads from connection until at least that many bytes are
     * held. An empty bArr makes removeFirst throw.
     */
    public static ArrayList readMessage(SocketConnection connection, byte[] bArr) {
        ArrayList arrayList = new ArrayList((Collection) ArraysKt.toList(bArr));
        Object first = CollectionsKt.removeFirst(arrayList);
        Intrinsics.checkNotNullExpressionValue(first, "removeFirst(...)");
        byte[] bArr2 = {((Number) first).byteValue()};
        if (bArr2[0] < 0) {
            Object second = CollectionsKt.removeFirst(arrayList);
            Intrinsics.checkNotNullExpressionValue(second, "removeFirst(...)");
            byte byteValue = ((Number) second).byteValue();
            bArr2 = Arrays.copyOf(bArr2, 2);
            bArr2[1] = byteValue;
        }
        int length = decodeLength(bArr2);
        // Reads are appended in full, so the returned list can be longer than the decoded length.
        // A length no larger than what is already held reads nothing.
        while (arrayList.size() < length) {
            arrayList.addAll((Collection) ArraysKt.toList(connection.read()));
        }
        return arrayList;
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Clamps instead of wrapping: 3000000000L gives Integer.MAX_VALUE, and -3000000000L gives
     * Integer.MIN_VALUE.
     */
    public static int saturatedCast(long j) {
        if (j > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        return j < -2147483648L ? Integer.MIN_VALUE : (int) j;
    }

    /**
     * Sums the elevation of every View ancestor up the parent chain. It stores the total only when
     * the overlay is enabled and the value differs from the current one.
     */
    public static void setParentAbsoluteElevation(View view, MaterialShapeDrawable holder) {
        if (holder.isElevationOverlayEnabled()) {
            ViewParent parent = view.getParent();
            float elevation = 0.0F;
            while (parent instanceof View) {
                elevation += ViewCompat.getElevation((View) parent);
                parent = parent.getParent();
            }
            if (holder.getParentAbsoluteElevation() != elevation) {
                holder.setParentAbsoluteElevation(elevation);
            }
        }
    }

    /**
     * Drops the length prefix from the head of the list using the same rule as readLength, without
     * decoding it.
     */
    public static void skipLength(ArrayList arrayList) {
        if (((Number) CollectionsKt.removeFirst(arrayList)).byteValue() < 0) {
            CollectionsKt.removeFirst(arrayList);
        }
    }

    /**
     * Takes one byte, plus a second when the first is negative, giving an array that decodeLength
     * accepts. An empty list makes removeFirst throw.
     */
    public static byte[] readLength(ArrayList arrayList) {
        byte[] bArr = {((Number) CollectionsKt.removeFirst(arrayList)).byteValue()};
        if (bArr[0] < 0) {
            byte byteValue = ((Number) CollectionsKt.removeFirst(arrayList)).byteValue();
            bArr = Arrays.copyOf(bArr, 2);
            bArr[1] = byteValue;
        }
        return bArr;
    }

    /**
     * An IntRangeList is copied straight from its backing array over [start, end). Any other
     * collection is unboxed element by element through Number.intValue.
     */
    public static int[] toIntArray(Collection collection) {
        if (!(collection instanceof IntRangeList)) {
            Object[] array = collection.toArray();
            int[] iArr = new int[array.length];
            for (int i = 0; i < array.length; i++) {
                Object obj = array[i];
                // A null element throws NullPointerException here.
                obj.getClass();
                iArr[i] = ((Number) obj).intValue();
            }
            return iArr;
        }
        IntRangeList list = (IntRangeList) collection;
        return Arrays.copyOfRange(list.array, list.start, list.end);
    }
    
    /**
     * Cached instance shared by all callers. It is filled once by getPreferences.
     */
    public static SharedPreferences preferences;

    public static SharedPreferences getPreferences(Context context) throws Exception {
        // The lock on SharedPreferences.class ensures that concurrent first calls create only one
        // instance.
        synchronized (SharedPreferences.class) {
            if (CommonUtils.preferences == null) {
                CommonUtils.preferences = (SharedPreferences) zzd.zza(new SharedPrefsSupplier(context));
            }
            return CommonUtils.preferences;
        }
    }
}
