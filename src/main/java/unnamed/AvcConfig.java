/*
 * Reads an AVC decoder configuration record from a ByteReader into an immutable value object.
 * parse skips the first four bytes and reads the NAL length size. It then copies each sequence
 * parameter set and each picture parameter set into its own array, prefixed with the shared
 * four-byte start code, and puts them all in one list. Only the first sequence parameter set, if
 * there is one, goes to NodeOwner.parseSps, and its fields supply the sizes, bit depths, chroma
 * format, aspect ratio and codec string.
 */
package unnamed;

import java.util.ArrayList;

public final class AvcConfig {
	public final ArrayList nalUnits;
	public final int nalLengthSize;
	public final int width;
	public final int height;
	public final int displayWidth;
	public final int displayHeight;
	public final int bitDepthLuma;
	public final int bitDepthChroma;
	public final int chromaFormat;
	public final float pixelAspectRatio;
	public final String codecs;

	public AvcConfig(ArrayList nalUnits, int nalLengthSize, int width, int height, int displayWidth, int displayHeight, int bitDepthLuma, int bitDepthChroma, int chromaFormat, float pixelAspectRatio, String str) {
		this.nalUnits = nalUnits;
		this.nalLengthSize = nalLengthSize;
		this.width = width;
		this.height = height;
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		this.bitDepthLuma = bitDepthLuma;
		this.bitDepthChroma = bitDepthChroma;
		this.chromaFormat = chromaFormat;
		this.pixelAspectRatio = pixelAspectRatio;
		this.codecs = str;
	}

	/**
	 * Reading past the end of the buffer raises ArrayIndexOutOfBoundsException, which is rewrapped
	 * as ParseException, so a record that ends early fails as a whole and no partial list is
	 * returned.
	 */
	public static AvcConfig parse(ByteReader reader) throws ParseException {
		byte[] startCode = NumberAsSingleString.nalUnitIdSequenceStart;
		try {
			reader.skipBytes(4);
			// Only the low two bits count: a byte of 0xFF gives 3 + 1 = 4, and a value that gives
			// 3 is rejected.
			int unsignedByte = (reader.readUnsignedByte() & 3) + 1;
			if (unsignedByte == 3) {
				throw new IllegalStateException();
			}
			ArrayList arrayList = new ArrayList();
			// The low five bits hold the sequence parameter set count, and these entries are added
			// first, so index 0 is a sequence parameter set whenever the count is above zero.
			int unsignedByte2 = reader.readUnsignedByte() & 31;
			for (int i3 = 0; i3 < unsignedByte2; i3++) {
				int unsignedShort = reader.readUnsignedShort();
				// The position is taken before skipping so the copy below reads exactly the bytes
				// just skipped.
				int offset = reader.position;
				reader.skipBytes(unsignedShort);
				byte[] data = reader.data;
				byte[] unit = new byte[unsignedShort + 4];
				System.arraycopy(startCode, 0, unit, 0, 4);
				System.arraycopy(data, offset, unit, 4, unsignedShort);
				arrayList.add(unit);
			}
			int unsignedByte3 = reader.readUnsignedByte();
			for (int i5 = 0; i5 < unsignedByte3; i5++) {
				int unsignedShort2 = reader.readUnsignedShort();
				int offset = reader.position;
				reader.skipBytes(unsignedShort2);
				byte[] data = reader.data;
				byte[] unit = new byte[unsignedShort2 + 4];
				System.arraycopy(startCode, 0, unit, 0, 4);
				System.arraycopy(data, offset, unit, 4, unsignedShort2);
				arrayList.add(unit);
			}
			String str;
			int displayHeight;
			int bitDepthLuma;
			int bitDepthChroma;
			int chromaFormat;
			float aspectRatio;
			int width;
			int height;
			int displayWidth;
			// With no sequence parameter set, every size and format field is -1, the aspect ratio
			// is 1.0 and the codec string is null.
			if (unsignedByte2 > 0) {
				byte[] first = (byte[]) arrayList.get(0);
				SpsInfo sps = NodeOwner.parseSps((byte[]) arrayList.get(0), unsignedByte, first.length);
				width = sps.width;
				height = sps.height;
				displayWidth = sps.cropRight + 8;
				displayHeight = sps.cropBottom + 8;
				bitDepthLuma = sps.bitDepthLuma;
				bitDepthChroma = sps.bitDepthChroma;
				chromaFormat = sps.chromaFormat;
				aspectRatio = sps.aspectRatio;
				int profile = sps.profile;
				int compat = sps.compat;
				int level = sps.level;
				// Profile, compatibility byte and level each become two hex digits; profile 100,
				// compat 0 and level 40 give "avc1.640028".
				str = String.format("avc1.%02X%02X%02X", profile, compat, level);
			} else {
				str = null;
				width = -1;
				height = -1;
				displayHeight = -1;
				bitDepthLuma = -1;
				bitDepthChroma = -1;
				chromaFormat = -1;
				aspectRatio = 1.0f;
				displayWidth = -1;
			}
			return new AvcConfig(arrayList, unsignedByte, width, height, displayWidth, displayHeight, bitDepthLuma, bitDepthChroma, chromaFormat, aspectRatio, str);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw ParseException.wrap(e, "Error parsing AVC config");
		}
	}
}
