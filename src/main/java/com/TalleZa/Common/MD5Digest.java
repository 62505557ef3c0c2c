/*
 * Computes the MD5 digest of a string's default-charset bytes and returns it as 32 upper-case hex
 * characters. computeHex resets the four state words and the 64-bit bit count, feeds the bytes
 * through update, then appends the 0x80-led padding and the little-endian bit length. update
 * buffers partial input and hands every full 64-byte block to transformBlock, which runs four
 * 16-step rounds and adds the results into state. Values are held in longs: the step functions
 * truncate to 32 bits before rotating, and encodeLongs writes only the low 32 bits of each word.
 */
package com.TalleZa.Common;

// MD5 digest of a string, returned as upper-case hex
public final class MD5Digest {
    private long[] state = new long[4];
    private long[] bitCount = new long[2];
    private byte[] buffer = new byte[64];
    private byte[] digest = new byte[16];
    public String hexDigest;

    // 32-bit rotation is done on the int value; the sign-extended result is added to b
    private static long stepF(long a, long b, long c, long d, long x, long s, long ac) {
        // F takes each bit from c where b has a 1 and from d where b has a 0; XOR with all ones is
        // a bitwise NOT.
        a += b & c | (b ^ 0xFFFFFFFFFFFFFFFFL) & d;
        a += x + ac;
        a = (int) a >>> (int) (32 - s) | (int) a << (int) s;
        return b + a;
    }

    private static long stepG(long a, long b, long c, long d, long x, long s, long ac) {
        // G makes the same choice as F but steered by d: bits of b where d is 1, bits of c where d
        // is 0.
        a += b & d | c & (d ^ 0xFFFFFFFFFFFFFFFFL);
        a += x + ac;
        a = (int) a >>> (int) (32 - s) | (int) a << (int) s;
        return b + a;
    }

    private static long stepH(long a, long b, long c, long d, long x, long s, long ac) {
        // H is the bitwise parity of the three words.
        a += b ^ c ^ d;
        a += x + ac;
        a = (int) a >>> (int) (32 - s) | (int) a << (int) s;
        return b + a;
    }

    private static long stepI(long a, long b, long c, long d, long x, long s, long ac) {
        // I XORs c with (b OR NOT d).
        a += c ^ (b | d ^ 0xFFFFFFFFFFFFFFFFL);
        a += x + ac;
        a = (int) a >>> (int) (32 - s) | (int) a << (int) s;
        return b + a;
    }

    private static long toUnsignedLong(int i) {
        // Called with bytes widened to int, so the mask turns a negative byte back into its 0 to
        // 255 value; e.g. byte -1 becomes 255.
        if (i < 0)
            return (long) i & 0xff;
        else
            return i;
    }

    public MD5Digest() {
        reset();
    }

    private void reset() {
        bitCount[0] = bitCount[1] = 0L;
        // These four words are the standard MD5 starting state; the bit count restarts at zero so
        // each computeHex call starts from scratch.
        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }

    private void transformBlock(byte[] block) {
        long l1 = state[0];
        long l2 = state[1];
        long l3 = state[2];
        long l4 = state[3];
        long[] words = new long[16];
        int k = 0;
        int i = 0;
        // Packs the 64 bytes into 16 little-endian words: bytes 0x01, 0x02, 0x03, 0x04 give the
        // word 0x04030201.
        while (i < 64) {
            words[k] = (toUnsignedLong(block[i]))
                    | (toUnsignedLong(block[(i + 1)]) << 8)
                    | (toUnsignedLong(block[(i + 2)]) << 16)
                    | (toUnsignedLong(block[(i + 3)]) << 24);
            k += 1;
            i += 4;
        }
        l1 = stepF(l1, l2, l3, l4, words[0], 7L, 3614090360L);
        l4 = stepF(l4, l1, l2, l3, words[1], 12L, 3905402710L);
        l3 = stepF(l3, l4, l1, l2, words[2], 17L, 606105819L);
        l2 = stepF(l2, l3, l4, l1, words[3], 22L, 3250441966L);
        l1 = stepF(l1, l2, l3, l4, words[4], 7L, 4118548399L);
        l4 = stepF(l4, l1, l2, l3, words[5], 12L, 1200080426L);
        l3 = stepF(l3, l4, l1, l2, words[6], 17L, 2821735955L);
        l2 = stepF(l2, l3, l4, l1, words[7], 22L, 4249261313L);
        l1 = stepF(l1, l2, l3, l4, words[8], 7L, 1770035416L);
        l4 = stepF(l4, l1, l2, l3, words[9], 12L, 2336552879L);
        l3 = stepF(l3, l4, l1, l2, words[10], 17L, 4294925233L);
        l2 = stepF(l2, l3, l4, l1, words[11], 22L, 2304563134L);
        l1 = stepF(l1, l2, l3, l4, words[12], 7L, 1804603682L);
        l4 = stepF(l4, l1, l2, l3, words[13], 12L, 4254626195L);
        l3 = stepF(l3, l4, l1, l2, words[14], 17L, 2792965006L);
        l2 = stepF(l2, l3, l4, l1, words[15], 22L, 1236535329L);
        l1 = stepG(l1, l2, l3, l4, words[1], 5L, 4129170786L);
        l4 = stepG(l4, l1, l2, l3, words[6], 9L, 3225465664L);
        l3 = stepG(l3, l4, l1, l2, words[11], 14L, 643717713L);
        l2 = stepG(l2, l3, l4, l1, words[0], 20L, 3921069994L);
        l1 = stepG(l1, l2, l3, l4, words[5], 5L, 3593408605L);
        l4 = stepG(l4, l1, l2, l3, words[10], 9L, 38016083L);
        l3 = stepG(l3, l4, l1, l2, words[15], 14L, 3634488961L);
        l2 = stepG(l2, l3, l4, l1, words[4], 20L, 3889429448L);
        l1 = stepG(l1, l2, l3, l4, words[9], 5L, 568446438L);
        l4 = stepG(l4, l1, l2, l3, words[14], 9L, 3275163606L);
        l3 = stepG(l3, l4, l1, l2, words[3], 14L, 4107603335L);
        l2 = stepG(l2, l3, l4, l1, words[8], 20L, 1163531501L);
        l1 = stepG(l1, l2, l3, l4, words[13], 5L, 2850285829L);
        l4 = stepG(l4, l1, l2, l3, words[2], 9L, 4243563512L);
        l3 = stepG(l3, l4, l1, l2, words[7], 14L, 1735328473L);
        l2 = stepG(l2, l3, l4, l1, words[12], 20L, 2368359562L);
        l1 = stepH(l1, l2, l3, l4, words[5], 4L, 4294588738L);
        l4 = stepH(l4, l1, l2, l3, words[8], 11L, 2272392833L);
        l3 = stepH(l3, l4, l1, l2, words[11], 16L, 1839030562L);
        l2 = stepH(l2, l3, l4, l1, words[14], 23L, 4259657740L);
        l1 = stepH(l1, l2, l3, l4, words[1], 4L, 2763975236L);
        l4 = stepH(l4, l1, l2, l3, words[4], 11L, 1272893353L);
        l3 = stepH(l3, l4, l1, l2, words[7], 16L, 4139469664L);
        l2 = stepH(l2, l3, l4, l1, words[10], 23L, 3200236656L);
        l1 = stepH(l1, l2, l3, l4, words[13], 4L, 681279174L);
        l4 = stepH(l4, l1, l2, l3, words[0], 11L, 3936430074L);
        l3 = stepH(l3, l4, l1, l2, words[3], 16L, 3572445317L);
        l2 = stepH(l2, l3, l4, l1, words[6], 23L, 76029189L);
        l1 = stepH(l1, l2, l3, l4, words[9], 4L, 3654602809L);
        l4 = stepH(l4, l1, l2, l3, words[12], 11L, 3873151461L);
        l3 = stepH(l3, l4, l1, l2, words[15], 16L, 530742520L);
        l2 = stepH(l2, l3, l4, l1, words[2], 23L, 3299628645L);
        l1 = stepI(l1, l2, l3, l4, words[0], 6L, 4096336452L);
        l4 = stepI(l4, l1, l2, l3, words[7], 10L, 1126891415L);
        l3 = stepI(l3, l4, l1, l2, words[14], 15L, 2878612391L);
        l2 = stepI(l2, l3, l4, l1, words[5], 21L, 4237533241L);
        l1 = stepI(l1, l2, l3, l4, words[12], 6L, 1700485571L);
        l4 = stepI(l4, l1, l2, l3, words[3], 10L, 2399980690L);
        l3 = stepI(l3, l4, l1, l2, words[10], 15L, 4293915773L);
        l2 = stepI(l2, l3, l4, l1, words[1], 21L, 2240044497L);
        l1 = stepI(l1, l2, l3, l4, words[8], 6L, 1873313359L);
        l4 = stepI(l4, l1, l2, l3, words[15], 10L, 4264355552L);
        l3 = stepI(l3, l4, l1, l2, words[6], 15L, 2734768916L);
        l2 = stepI(l2, l3, l4, l1, words[13], 21L, 1309151649L);
        l1 = stepI(l1, l2, l3, l4, words[4], 6L, 4149444226L);
        l4 = stepI(l4, l1, l2, l3, words[11], 10L, 3174756917L);
        l3 = stepI(l3, l4, l1, l2, words[2], 15L, 718787259L);
        l2 = stepI(l2, l3, l4, l1, words[9], 21L, 3951481745L);
        // Adding the round output to the previous state chains this block onto all earlier ones;
        // bits above 32 are left in place and dropped later by truncation.
        state[0] += l1;
        state[1] += l2;
        state[2] += l3;
        state[3] += l4;
    }

    private void update(byte[] input, int length) {
        byte[] chunk = new byte[64];
        // Offset of the next free byte in buffer: the byte count so far modulo 64.
        int j = (int) (bitCount[0] >>> 3) & 0x3F;

        long[] counts = bitCount;
        counts[0] += (length << 3);
        if (bitCount[0] < length << 3) {
            counts = bitCount;
            counts[1] += 1L;
        }
        counts = bitCount;
        // length >>> 29 is the part of length * 8 above 32 bits, kept in the high word of the bit
        // count.
        counts[1] += (length >>> 29);
        int i = 64 - j;
        int k = 0;
        // i is the number of bytes still needed to fill buffer; e.g. with 3 bytes buffered, i =
        // 61.
        if (length >= i) {
            copyBytes(buffer, input, j, 0, i);
            transformBlock(buffer);
            // After the buffer's block, whole 64-byte chunks are transformed straight from the
            // input; the loop stops when fewer than 64 bytes remain.
            while (i + 63 < length) {
                copyBytes(chunk, input, 0, i, 64);
                transformBlock(chunk);
                i += 64;
            }
        } else {
            // Input too short to fill the buffer is appended after the bytes already held.
            k = j;
            i = 0;
        }
        // Copies the leftover tail into buffer at k, which is 0 after a transform and j otherwise;
        // e.g. 53 bytes arriving after 3 buffered ones land in buffer[3..55] and no block is
        // processed.
        copyBytes(buffer, input, k, i, length - i);
    }

    private static void copyBytes(byte[] dest, byte[] src, int destOffset, int srcOffset, int count) {
        int i = 0;
        while (i < count) {
            dest[(destOffset + i)] = src[(srcOffset + i)];
            i += 1;
        }
    }

    /**
     * Writes each long's low 32 bits as four little-endian bytes; length counts output bytes and
     * must be a multiple of 4.
     */
    private static void encodeLongs(byte[] output, long[] values, int length) {
        int i = 0;
        int n = 0;
        while (i < length) {
            output[i] = (byte) (int) (values[n] & 0xFF);
            output[(i + 1)] = (byte) (int) (values[n] >>> 8 & 0xFF);
            output[(i + 2)] = (byte) (int) (values[n] >>> 16 & 0xFF);
            output[(i + 3)] = (byte) (int) (values[n] >>> 24 & 0xFF);
            n += 1;
            i += 4;
        }
    }

    final static byte[] PADDING = new byte[64];

    static {
        // -128 is the byte 0x80, the single 1 bit that starts MD5 padding; the other 63 bytes stay
        // zero.
        PADDING[0] = -128;
    }

    public final String computeHex(String str) {
        reset();
        byte[] bytes = str.getBytes();
        update(bytes, bytes.length);
        byte[] arrayOfByte = new byte[8];
        // The bit length is encoded before padding, because the padding update also increases
        // bitCount.
        encodeLongs(arrayOfByte, bitCount, 8);
        int i = (int) (bitCount[0] >>> 3) & 0x3F;
        // Pads until the byte count is 56 mod 64, leaving room for the 8 length bytes; e.g. 3
        // bytes take 53 padding bytes and make one 64-byte block, while 60 bytes take 60 padding
        // bytes and make two blocks.
        int j = i >= 56 ? 120 - i : 56 - i;
        update(PADDING, j);
        update(arrayOfByte, 8);
        // Serializes the four state words little-endian into the 16 digest bytes.
        encodeLongs(digest, state, 16);

        hexDigest = "";

        for (int l = 0; l < 16; l++) {
            hexDigest += String.valueOf(toHex(digest[l]));
        }
        return hexDigest;
    }


    private static char[] toHex(byte b) {
        char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };

        // Widening keeps the sign, so b >>> 4 is masked down to the high nibble; e.g. byte -1
        // gives "FF" and byte 10 gives "0A".
        char[] array = {hexDigits[(b >>> 4 & 0xF)], hexDigits[(b & 0xF)]};
        return array;
    }
}
