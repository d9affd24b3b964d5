/*
 * Requests one high-voltage loss or reset event record and converts the reply into a sample.
 * readEvent writes the record index into the shared static identifier, resets the retry count,
 * builds COMMAND_DATA with DL645_07Helper and starts the service. extractData stops that service
 * first and then builds the sample from byte2Number. The superclass gets null in place of field
 * descriptors.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterEvent_HightVol_LossOrReset extends FeatureMeter {
	public static final String FEATURE_NAME = "Meter Hight Voltage Loss or Reset Recognition";
	private static final int  MAX_LOG = 10;
	protected final static List<byte[]> IDENTIFY;

	static {
		IDENTIFY = new ArrayList<byte[]>(Arrays.asList(new byte[][]{}));
	}


	public FeatureMeterEvent_HightVol_LossOrReset(Node node) {
		super(FEATURE_NAME, node, null);
	}

	@Override
	public List<byte[]> getIdentifyArr() {
		return IDENTIFY;
	}

	public boolean readEvent(String gateAddr,int ordIndex){

		// Rejects only indexes greater than MAX_LOG (10): 11 is refused with a log line, while 1
		// to 10, and also 0 or negatives, are sent.
		if(MAX_LOG < ordIndex) {
			Log.e("ABCDEFG","当前只能读取上 " + MAX_LOG + "条事件记录("+ordIndex+")");
			return false;
		}

		byte[] ADDR = IDENTIFY.get(0);
		ADDR[0] = (byte) ordIndex;

		// Order: reset the retry count, build the frame into COMMAND_DATA, then start the service
		// that uses it.
		reStroreRetryCnt();
		COMMAND_DATA = DL645_07Helper.PackageData(gateAddr, ADDR,null,
				"22222222", (byte)0x00, DL645_07Helper.CTL_CODE.DL645_READ,null);
		Log.e("ABCDEFG",""+ordIndex+""+HexUtil.encodeHexStr(COMMAND_DATA));
		startService();
		return true;
	}

	@Override
	protected Feature.ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
		shutDownService();
		// Skipped when dataOffset is 0. Otherwise it compares the bytes from index 1 up to
		// dataOffset against the identifier, and the sample is produced regardless of the outcome.
		if (dataOffset > 0) {
			ByteUtil.compareByteArray(data, 1, IDENTIFY.get(0), 1, dataOffset-1);
		}
		Number[] individualData = byte2Number(data,dataOffset);
		return new Feature.ExtractResult( new Feature.Sample(timestamp, individualData, getFieldsDesc()), individualData.length );
	}
}
