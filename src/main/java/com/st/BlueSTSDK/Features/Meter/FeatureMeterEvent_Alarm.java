/*
 * Requests one alarm event record from a meter and decodes the reply into the public fields.
 * readEvent stores the record index in the first byte of the shared static identifier, resets the
 * retry count, packs a DL645_07Helper read frame into COMMAND_DATA and starts the service.
 * extractData later receives the reply and stops the service. It checks the count byte and length,
 * compares the identifier, and fills the status, BCD trip time, voltages, currents and direction
 * in wire order. It then builds a sample from byte2Number.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterEvent_Alarm extends FeatureMeter {
	public static final String FEATURE_NAME = "Meter Alarm Recognition";
	public final static  byte MAX_LOG = 50;
	// bytes read from dataOffset: 2 header, 3 identify, 27 record
	private static final int RECORD_LENGTH = 32;
	/**
	 * Static, so every instance and every readEvent call share and overwrite the same first entry;
	 * readEvent writes the record index into its byte 0.
	 */
	protected static final List<byte[]> IDENTIFY;
	static {
		IDENTIFY = new ArrayList<byte[]>(Arrays.asList(new byte[][]{
				new byte[]{}
		}));
	}

	/**
	 * These descriptors go to the superclass in the same order in which extractData reads the
	 * matching values from the record.
	 */
	protected static final Field GATEPOSCHANGE_FIELD = new Field("", "NULL", Field.Type.Int8, (Integer) 0x11, (Number) 0x01);
	protected static final Field CHANGEREASON_FIELD = new Field("", "NULL", Field.Type.Int8, (Integer) 0x1F, (Number) 0x00);
	protected static final Field FAULTPHASE_FIELD = new Field("", "BIN", Field.Type.Int8, (Integer) 0xFF, (Number) 0x00);
	protected static final Field TRIPTIME_FIELD = new Field("跳闸发生时刻", "", Field.Type.ByteArray, (Integer) 6, (Number)6);
	protected static final Field AFTERCURVAL_FIELD = new Field("变化前剩余电流值", "", Field.Type.Int16, (Integer) 0x9999, (Number) 0x00);
	protected static final Field A_PHASEVOL_FIELD = new Field("变化前A相电压", "", Field.Type.Int16, (Integer) 0x9999, (Number) 0x00,(Number)0x01);
	protected static final Field B_PHASEVOL_FIELD = new Field("变化前B相电压", "", Field.Type.Int16,(Integer) 0x9999, (Number) 0x00,(Number)0x01);
	protected static final Field C_PHASEVOL_FIELD = new Field("变化前C相电压", "", Field.Type.Int16,(Integer) 0x9999, (Number) 0x00,(Number)0x01);
	protected static final Field A_PHASECUR_FIELD = new Field("变化前A相电流", "", Field.Type.Int32, (Integer) 0x9999, (Number) 0x00,(Number)0x01);
	protected static final Field B_PHASECUR_FIELD = new Field("变化前B相电流", "", Field.Type.Int32, (Integer) 0x999999, (Number) 0x00,(Number)0x01);
	protected static final Field C_PHASECUR_FIELD = new Field("变化前C相电流", "", Field.Type.Int32, (Integer) 0x999999, (Number) 0x00,(Number)0x01);
	protected static final Field DirectCurrent_FIELD = new Field("变化前三相电流方向", "BIN", Field.Type.Int8, (Integer) 0x99, (Number) 0x00);

	public byte gatePosChange, changeReason, faultPhase; 		// 3
	public byte sec,min,hour,day,month,year;					// 6
	public int  afterCurrentBeforeChange;						// 2
	public float phaseAVolBeforeChange,phaseBVolBeforeChange,phaseCVolBeforeChange;		// 6
	public float phaseACurBeforeChange,phaseBCurBeforeChange,phaseCCurBeforeChange;		// 9
	public byte directOfCurrent;									// 1


	public FeatureMeterEvent_Alarm(Node node) {
		super(FEATURE_NAME, node,
				new Field[] {GATEPOSCHANGE_FIELD,CHANGEREASON_FIELD,FAULTPHASE_FIELD,TRIPTIME_FIELD,
						AFTERCURVAL_FIELD,A_PHASEVOL_FIELD,B_PHASEVOL_FIELD,C_PHASEVOL_FIELD,
						A_PHASECUR_FIELD,B_PHASECUR_FIELD,C_PHASECUR_FIELD,DirectCurrent_FIELD});
	}

	@Override
	public List<byte[]> getIdentifyArr() {
		return IDENTIFY;
	}

	/**
	 * Returns false without sending anything for ordIndex 0; any other value is cast to a byte and
	 * written as the identifier's first byte before the frame is built.
	 */
	public boolean readEvent(String gateAddr,int ordIndex){

		if(0 == ordIndex) {
			return false;
		}
		byte[] ADDR = IDENTIFY.get(0);
		ADDR[0] = (byte) ordIndex;

		// Order matters: reset the retry count, replace COMMAND_DATA with the new frame, and only
		// then start the service, so the service never starts with the previous request's frame.
		reStroreRetryCnt();
		COMMAND_DATA = DL645_07Helper.PackageData(gateAddr, ADDR,null,
				"22222222", (byte)0x00, DL645_07Helper.CTL_CODE.DL645_READ,null);
		Log.e("ABCDEFG",""+ordIndex+"次告警事件记录："+HexUtil.encodeHexStr(COMMAND_DATA));
		startService();
		return true;
	}

	@Override
	protected Feature.ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
		// Stops the service before any check, so it runs whether or not the reply is decoded
		// below.
		shutDownService();
		// The byte at dataOffset must exceed 4, and at least 32 bytes must remain from dataOffset.
		// Otherwise decoding is skipped and the public fields keep the values of the previous
		// record.
		int cntLen = data[dataOffset]&0xff;
		if ( cntLen > 4 && dataOffset >= 0 && data.length - dataOffset >= RECORD_LENGTH) {
			// Skips the two header bytes, so the identifier starts at dataOffset + 2.
			int offset = dataOffset + 2;//the first byte is the length of the record log number
			// Checks the three identifier bytes in the reply against the stored identifier
			// starting at its index 1. The fields are set only on a match.
			if (ByteUtil.compareByteArray(data, offset, IDENTIFY.get(0), 1, 3)) {
				offset += 3;
				gatePosChange = data[offset++];
				changeReason = data[offset++];
				faultPhase = data[offset++];

				// Each time byte is BCD, so 0x59 becomes 59. The bytes arrive as second, minute,
				// hour, day, month, year.
				sec = (byte)ByteUtil.BCD2Int(new byte[]{data[offset++]});
				min = (byte)ByteUtil.BCD2Int(new byte[]{data[offset++]});
				hour = (byte)ByteUtil.BCD2Int(new byte[]{data[offset++]});
				day = (byte)ByteUtil.BCD2Int(new byte[]{data[offset++]});
				month = (byte)ByteUtil.BCD2Int(new byte[]{data[offset++]});
				year = (byte)ByteUtil.BCD2Int(new byte[]{data[offset++]});

				// getSubbyte does not move offset, so each multi-byte read is followed by an
				// explicit advance of its width.
				afterCurrentBeforeChange = ByteUtil.BCD2Int(ByteUtil.getSubbyte(data, offset, 2, true));
				offset+=2;

				// Voltages take 2 bytes each and currents 3 bytes each. Each field's decimal
				// setting is passed to byte2Float as its scaling argument.
				phaseAVolBeforeChange = ByteUtil.byte2Float(ByteUtil.getSubbyte(data, offset, 2, true),A_PHASEVOL_FIELD.getDecimal().intValue());
				offset+=2;
				phaseBVolBeforeChange = ByteUtil.byte2Float(ByteUtil.getSubbyte(data, offset, 2, true),B_PHASEVOL_FIELD.getDecimal().intValue());
				offset+=2;
				phaseCVolBeforeChange = ByteUtil.byte2Float(ByteUtil.getSubbyte(data, offset, 2, true),C_PHASEVOL_FIELD.getDecimal().intValue());
				offset+=2;

				phaseACurBeforeChange = ByteUtil.byte2Float(ByteUtil.getSubbyte(data, offset, 3, true),A_PHASECUR_FIELD.getDecimal().intValue());
				offset+=3;
				phaseBCurBeforeChange = ByteUtil.byte2Float(ByteUtil.getSubbyte(data, offset, 3, true),B_PHASECUR_FIELD.getDecimal().intValue());
				offset+=3;
				phaseCCurBeforeChange = ByteUtil.byte2Float(ByteUtil.getSubbyte(data, offset, 3, true),C_PHASECUR_FIELD.getDecimal().intValue());
				offset+=3;

				// The direction byte sits at dataOffset + 2 + 3 + 3 + 6 + 2 + 6 + 9 = dataOffset +
				// 31, the last byte covered by the length check.
				directOfCurrent = data[offset];
			}
		}

		// The sample is built from byte2Number at dataOffset whether or not the record above was
		// decoded.
		Number[] individualData = byte2Number(data,dataOffset);
		return new Feature.ExtractResult( new Feature.Sample(timestamp, individualData, getFieldsDesc()), individualData.length );
	}
}
