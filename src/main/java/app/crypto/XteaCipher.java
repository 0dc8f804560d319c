/*
 * Encrypts a byte array under a 16-byte key with 32 rounds of shift, add and xor mixing on pairs
 * of 32-bit words. xteaEncrypt packs the key into the keySchedule field, packs the data into a
 * word array whose slot 0 holds the length, encrypts the later slots two at a time, then writes
 * every word back out as bytes.
 */
package app.crypto;

public final class XteaCipher {
    public int[] keySchedule;

    // The result holds the input length as a big-endian int, followed by the encrypted 8-byte blocks.
    public final byte[] xteaEncrypt(byte[] data, byte[] key) {
        // Null and short keys fail with different messages; key bytes past the 16th are ignored.
        if (key != null) {
            if (key.length >= 16) {
                this.keySchedule = new int[4];
                int keyOffset = 0;
                for (int keyIndex = 0; keyIndex < 4; keyIndex++) {
                    int[] schedule = this.keySchedule;
                    // Key words are little-endian: key bytes 01 02 03 04 give 0x04030201, whereas
                    // data words below are packed big-endian.
                    schedule[keyIndex] = (((key[keyOffset + 1] & 255) << 8) | (key[keyOffset] & 255) | ((key[keyOffset + 2] & 255) << 16)) | ((key[keyOffset + 3] & 255) << 24);
                    keyOffset += 4;
                }
                // Rounds up to whole 8-byte blocks: 10 bytes give 2 blocks, 5 words and 20 output
                // bytes, while empty data gives just the length word. Null data throws here, after
                // the key checks.
                int blockCount = (data.length / 8) + (data.length % 8 == 0 ? 0 : 1);
                int[] words = new int[(blockCount * 2) + 1];
                words[0] = data.length;
                words[1] = 0;
                int shift = 24;
                int wordIndex = 1;
                for (int byteIndex = 0; byteIndex < data.length; byteIndex++) {
                    words[wordIndex] = words[wordIndex] | ((data[byteIndex] & 255) << shift);
                    if (shift == 0) {
                        int nextIndex = wordIndex + 1;
                        // For 8 bytes the last nextIndex is 3, equal to words.length, so this
                        // guard stops a write past the end.
                        if (nextIndex < words.length) {
                            words[nextIndex] = 0;
                        }
                        shift = 24;
                        wordIndex = nextIndex;
                    } else {
                        shift -= 8;
                    }
                }
                for (int block = 1; block < words.length; block += 2) {
                    int v0 = words[block];
                    int v1 = words[block + 1];
                    int sum = 0;
                    // Key words 0 and 1 mix v1 into v0, then words 2 and 3 mix the new v0 into v1.
                    for (int round = 0; round < 32; round++) {
                        // adds the delta 0x9E3779B9
                        sum -= 1640531527;
                        int[] schedule = this.keySchedule;
                        v0 += (((v1 << 4) + schedule[0]) ^ v1) + (sum ^ (v1 >>> 5)) + schedule[1];
                        v1 += (((v0 << 4) + schedule[2]) ^ v0) + (sum ^ (v0 >>> 5)) + schedule[3];
                    }
                    words[block] = v0;
                    words[block + 1] = v1;
                }
                int outputLength = words.length * 4;
                byte[] output = new byte[outputLength];
                int outputWord = 0;
                int bytePosition = 0;
                for (int outputIndex = 0; outputIndex < outputLength; outputIndex++) {
                    output[outputIndex] = (byte) ((words[outputWord] >> (24 - (bytePosition * 8))) & 255);
                    bytePosition++;
                    if (bytePosition == 4) {
                        outputWord++;
                        bytePosition = 0;
                    }
                }
                return output;
            }
            throw new RuntimeException("Invalid key: Length was less than 16 bytes");
        }
        throw new RuntimeException("Invalid key: Key was null");
    }
}
