/*
 * Message with two repeated ItemMessage fields (1 and 2) and an order enum (field 3).
 * getSerializedSize and writeTo walk both arrays the same way: they skip null entries and leave
 * order out when it is 0, so the computed size matches the bytes written. mergeFrom appends each
 * run of same-tag items to the array already held instead of replacing it. It ignores order values
 * it does not accept and skips unknown fields.
 */
package app.proto;

import app.protobuf.ProtoMessage;
import app.protobuf.ByteReader;
import app.protobuf.ProtoUtil;
import output.ByteWriter;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class ListMessage extends ProtoMessage {
    public int order;
    public ItemMessage[] primaryItems;
    public ItemMessage[] secondaryItems;

    public ListMessage() {
        this.primaryItems = ItemMessage.emptyArray();
        this.secondaryItems = ItemMessage.emptyArray();
        this.order = 0;
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        ItemMessage[] primary = this.primaryItems;
        // A null or zero-length array adds nothing; each non-null item adds its field-1 tag,
        // length prefix and body through computeMessageSize.
        if (primary != null && primary.length > 0) {
            int index = 0;
            while (true) {
                ItemMessage[] items = this.primaryItems;
                if (index >= items.length) {
                    break;
                }
                ItemMessage itemMessage = items[index];
                if (itemMessage != null) {
                    size += ByteWriter.computeMessageSize(1, itemMessage);
                }
                index++;
            }
        }
        ItemMessage[] secondary = this.secondaryItems;
        if (secondary != null && secondary.length > 0) {
            int index = 0;
            while (true) {
                ItemMessage[] items = this.secondaryItems;
                if (index >= items.length) {
                    break;
                }
                ItemMessage itemMessage = items[index];
                if (itemMessage != null) {
                    size += ByteWriter.computeMessageSize(2, itemMessage);
                }
                index++;
            }
        }
        int order = this.order;
        // Order is counted only when non-zero, mirroring the condition in writeTo.
        return order != 0 ? size + ByteWriter.computeInt32Size(3, order) : size;
    }

    @Override
    public final ProtoMessage mergeFrom(ByteReader byteReader) {
        while (true) {
            int readTag = byteReader.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // The count from countRepeatedFields sizes the new array: with 2 items already
                // held and a run of 3 field-1 entries, newLength is 5, slots 0 and 1 are copied,
                // and slots 2 to 4 are read fresh.
                int countRepeatedFields = ProtoUtil.countRepeatedFields(byteReader, 10);
                ItemMessage[] oldItems = this.primaryItems;
                // A null array is treated as empty, so merging still works after a caller has set
                // the field to null.
                int length = oldItems == null ? 0 : oldItems.length;
                int newLength = countRepeatedFields + length;
                ItemMessage[] newItems = new ItemMessage[newLength];
                if (length != 0) {
                    System.arraycopy(oldItems, 0, newItems, 0, length);
                }
                // Every item but the last is followed by a byteReader.readTag() call whose result is
                // discarded. The last item is read after the loop, so the outer loop's g() reads
                // the tag that follows the run.
                while (length < newLength - 1) {
                    newItems[length] = new ItemMessage();
                    byteReader.readMessage(newItems[length]);
                    byteReader.readTag();
                    length++;
                }
                newItems[length] = new ItemMessage();
                byteReader.readMessage(newItems[length]);
                this.primaryItems = newItems;
            } else if (readTag == 18) {
                // Same append scheme as field 1, applied to the secondary array under tag 18.
                int countRepeatedFields2 = ProtoUtil.countRepeatedFields(byteReader, 18);
                ItemMessage[] oldItems = this.secondaryItems;
                int length2 = oldItems == null ? 0 : oldItems.length;
                int newLength = countRepeatedFields2 + length2;
                ItemMessage[] newItems = new ItemMessage[newLength];
                if (length2 != 0) {
                    System.arraycopy(oldItems, 0, newItems, 0, length2);
                }
                while (length2 < newLength - 1) {
                    newItems[length2] = new ItemMessage();
                    byteReader.readMessage(newItems[length2]);
                    byteReader.readTag();
                    length2++;
                }
                newItems[length2] = new ItemMessage();
                byteReader.readMessage(newItems[length2]);
                this.secondaryItems = newItems;
            } else if (readTag == 24) {
                int readRawVarint32 = byteReader.readRawVarint32();
                // Values other than 0, 1 or 2 are dropped and the current order stays.
                if (readRawVarint32 == 0 || readRawVarint32 == 1 || readRawVarint32 == 2) {
                    this.order = readRawVarint32;
                }
            } else if (!byteReader.skipField(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void writeTo(ByteWriter output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        ItemMessage[] primary = this.primaryItems;
        // Fields are written in order 1, 2, 3, and null slots are skipped exactly as in
        // getSerializedSize so both stay consistent.
        if (primary != null && primary.length > 0) {
            int index = 0;
            while (true) {
                ItemMessage[] items = this.primaryItems;
                if (index >= items.length) {
                    break;
                }
                ItemMessage itemMessage = items[index];
                if (itemMessage != null) {
                    output.writeMessage(1, itemMessage);
                }
                index++;
            }
        }
        ItemMessage[] secondary = this.secondaryItems;
        if (secondary != null && secondary.length > 0) {
            int index = 0;
            while (true) {
                ItemMessage[] items = this.secondaryItems;
                if (index >= items.length) {
                    break;
                }
                ItemMessage itemMessage = items[index];
                if (itemMessage != null) {
                    output.writeMessage(2, itemMessage);
                }
                index++;
            }
        }
        int order = this.order;
        if (order != 0) {
            output.writeInt32(3, order);
        }
    }
}
