/*
 * Reads the protection device's accumulated counters (clear count, protection exits, runtime and
 * trip counts) over the DL645 read frame sent by the FeatureMeter retry loop. Each read method
 * picks an entry of IDENTIFY and sends it through readNumber. When a reply arrives, extractData
 * stops the retry loop and marks the request finished. It then uses the 4-byte identifier echoed
 * after the length byte to decide which counters to decode from BCD, and it always returns the
 * whole reply as a sample.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterAccumuTotalRecord extends FeatureMeter {

	public static final String  FEATURE_NAME = "Meter Accumulative Total Records Recognition";	//电表识别数据

	/**
	 * Positions matter: indexes 0 to 10 are the single-value reads, and the last entry requests
	 * the whole block of trip counters. getIdentifyArr hands out this shared mutable list itself.
	 */
	protected static final List<byte[]> IDENTIFY;



	static{
		IDENTIFY = new ArrayList<>(Arrays.asList(new byte[]{0, 0x01, 0x30, 0x03}));
		IDENTIFY.add(new byte[]{0x01, 0x01, (byte) 0x81, 0X03});
		IDENTIFY.add(new byte[]{0x01, 0x02, (byte) 0x81, 0X03});
		IDENTIFY.add(new byte[]{0x00, 0x00, (byte) 0x81, 0X03});
		IDENTIFY.add(new byte[]{0x01, 0x00, (byte) 0x81, 0X03});
		IDENTIFY.add(new byte[]{0x02, 0x00, (byte) 0x81, 0X03});
		IDENTIFY.add(new byte[]{0x03, 0x00, (byte) 0x81, 0X03});
		IDENTIFY.add(new byte[]{0x04, 0x00, (byte) 0x81, 0X03});
		IDENTIFY.add(new byte[]{0x05, 0x00, (byte) 0x81, 0X03});
		IDENTIFY.add(new byte[]{0x06, 0x00, (byte) 0x81, 0X03});
		IDENTIFY.add(new byte[]{0x07, 0x00, (byte) 0x81, 0X03});
		IDENTIFY.add(new byte[]{(byte) 0xFF, 0x00, (byte) 0x81, 0X03});
	}

	//数据清零总次数
	private int totalNumberDataZeros;

	public int getTotalNumberDataZeros(){
		return totalNumberDataZeros;
	}

	//	退出剩余电流保护次数
	private int numberExitAftercurProtect;

	public int getNumberExitAftercurProtect(){
		return numberExitAftercurProtect;
	}

	//	保护器运行时间总累计
	private int protectRuntime;

	public int getProtectRuntime(){
		return protectRuntime;
	}

	//	总跳闸次数
	private int totalNumberTrip;

	public int getTotalNumberTrip(){
		return totalNumberTrip;
	}

	//	闭锁性跳闸次数
	private int numberLockTrip;

	public int getNumberLockTrip(){
		return numberLockTrip;
	}

	//	剩余电流保护跳闸次数
	private int numberAftercurTrip;

	public int getNumberAftercurTrip(){
		return numberAftercurTrip;
	}

	//	电流保护跳闸次数
	private int numberCurProtectTrip;

	public int getNumberCurProtectTrip(){
		return numberCurProtectTrip;
	}

	//	电压保护跳闸次数
	private int numberVolProtectTrip;

	public int getNumberVolProtectTrip(){
		return numberVolProtectTrip;
	}

	//	手动闭锁跳闸次数
	private int numberManualLockTrip;

	public int getNumberManualLockTrip(){
		return numberManualLockTrip;
	}

	//	缺零保护跳闸次数
	private int numberLackzeroProtectTrip;

	public int getNumberLackzeroProtectTrip(){
		return numberLackzeroProtectTrip;
	}

	//	试验跳闸次数（定时、远程、按键）
	private int numberTestTrip;

	public int getNumberTestTrip(){
		return numberTestTrip;
	}

	/**
	 * The constructor's field order is the sample's field description. The sample values from
	 * result, however, are 16-bit pairs of the raw reply, so their count follows the reply length,
	 * not these fields.
	 */
	protected final static Field TOTAL_NUMBER_DATA_ZEROS_FIELD = new
			Field("数据清零总次数", "次",
			Field.Type.Int32, 0x00999999, 0);	//数据清零总次数

	protected final static Field NUMBER_EXIT_AFTER_CUR_PROTECT_FIELD = new
			Field("退出剩余电流保护次数", "次",
			Field.Type.Int16, 0x9999, 0);	//退出剩余电流保护次数

	protected final static Field NUMBER_PROTECT_RUNTIME_FIELD = new
			Field("保护器运行时间总累计", "次",
			Field.Type.Int32, 0x99999999, 0);	//保护器运行时间总累计

	protected final static Field TOTAL_NUMBER_TRIP_FIELD = new
			Field("总跳闸次数", "次",
			Field.Type.Int16, 0x9999, 0);	//总跳闸次数

	protected final static Field NUMBER_LOCK_TRIP_FIELD = new
			Field("闭锁性跳闸次数", "次",
			Field.Type.Int16, 0x9999, 0);	//闭锁性跳闸次数

	protected final static Field NUMBER_AFTER_CUR_TRIP_FIELD = new
			Field("剩余电流保护跳闸次数", "次",
			Field.Type.Int16, 0x9999, 0);	//剩余电流保护跳闸次数

	protected final static Field NUMBER_CUR_PROTECT_TRIP_FIELD = new
			Field("电流保护跳闸次数", "次",
			Field.Type.Int16, 0x9999, 0);	//电流保护跳闸次数

	protected final static Field NUMBER_VOL_PROTECT_TRIP_FIELD = new
			Field("电压保护跳闸次数", "次",
			Field.Type.Int16, 0x9999, 0);	//电压保护跳闸次数

	protected final static Field NUMBER_MANUAL_LOCK_TRIP_FIELD = new
			Field("手动闭锁跳闸次数", "次",
			Field.Type.Int16, 0x9999, 0);	//手动闭锁跳闸次数

	protected final static Field NUMBER_LACK_ZERO_PROTECT_TRIP_FIELD = new
			Field("缺零保护跳闸次数", "次",
			Field.Type.Int16, 0x9999, 0);	//缺零保护跳闸次数

	protected final static Field NUMBER_TEST_TRIP_FIELD = new
			Field("试验跳闸次数（定时、远程、按键）", "次",
			Field.Type.Int16, 0x9999, 0);	//试验跳闸次数（定时、远程、按键）

	protected final static Field BLOCK_FIELD = new
			Field("跳闸次数参数模块", "次",
			Field.Type.Int16, 0x8, 0);	//块


	public FeatureMeterAccumuTotalRecord(Node node) {
		super(FEATURE_NAME, node, new Field[]{TOTAL_NUMBER_DATA_ZEROS_FIELD, NUMBER_EXIT_AFTER_CUR_PROTECT_FIELD,
				NUMBER_PROTECT_RUNTIME_FIELD, TOTAL_NUMBER_TRIP_FIELD, NUMBER_LOCK_TRIP_FIELD, NUMBER_AFTER_CUR_TRIP_FIELD, NUMBER_CUR_PROTECT_TRIP_FIELD,
				NUMBER_VOL_PROTECT_TRIP_FIELD, NUMBER_MANUAL_LOCK_TRIP_FIELD, NUMBER_LACK_ZERO_PROTECT_TRIP_FIELD, NUMBER_TEST_TRIP_FIELD,
				BLOCK_FIELD});
	}

	@Override
	public List<byte[]> getIdentifyArr(){
		return IDENTIFY;
	}

	public boolean readTotalNumberDataZeros(String addr){
		return readNumber(addr, IDENTIFY.get(0));
	}

	public boolean readNumberExistAftercurProtect(String addr){
		return readNumber(addr, IDENTIFY.get(1));
	}

	public boolean readNumberProtectRuntime(String addr){
		return readNumber(addr, IDENTIFY.get(2));
	}

	public boolean readTotalNumberTrip(String addr){
		return readNumber(addr, IDENTIFY.get(3));
	}

	public boolean readNumberLockTrip(String addr){
		return readNumber(addr, IDENTIFY.get(4));
	}

	public boolean readNumberAftercurTrip(String addr){
		return readNumber(addr, IDENTIFY.get(5));
	}

	public boolean readCurProtectTrip(String addr){
		return readNumber(addr, IDENTIFY.get(6));
	}

	public boolean readVolProtectTrip(String addr){
		return readNumber(addr, IDENTIFY.get(7));
	}

	public boolean readManualLockTrip(String addr){
		return readNumber(addr, IDENTIFY.get(8));
	}

	public boolean readLackZeroProtectTrip(String addr){
		return readNumber(addr, IDENTIFY.get(9));
	}

	public boolean readTestTrip(String addr){
		return readNumber(addr, IDENTIFY.get(10));
	}

	public boolean readBlock(String addr){
		return readNumber(addr, IDENTIFY.get(IDENTIFY.size()-1));
	}

	/**
	 * Resets retries and builds a fresh frame into the shared COMMAND_DATA before starting the
	 * loop. It leaves curAddr and curIdentify untouched, so updateRequstInfo in extractData
	 * matches whatever those already hold. It returns true without waiting for any reply.
	 */
	private boolean readNumber(String addr, byte []identify){
		reStroreRetryCnt();
		setLastIdentify(null);
		COMMAND_DATA = DL645_07Helper.PackageData(addr, identify, null, "22222222",
				(byte)0, DL645_07Helper.CTL_CODE.DL645_READ, null);
		startService();
		return true;
	}

	@Override
	protected ExtractResult extractData(long l, byte[] bytes, int i) {
		// Stopping first keeps the loop from resending or reporting a timeout once a reply is in
		// hand.
		shutDownService();
		updateRequstInfo(StatusEnum.FINISH_STATUS);
		// bytes[i] is read unsigned as the length of what follows. Only a reply longer than the
		// 4-byte identifier carries data to decode; shorter ones go straight to result.
		if((bytes[i]&0x000000ff) > 4) {
			byte []_indentify = Arrays.copyOfRange(bytes, i+1, i+5);

			if(ByteUtil.compareByteArray(_indentify, 0, getIdentifyArr().get(IDENTIFY.size() - 1), 0,
					4)){	//读块数据，依次解析各跳闸次数
				// Counters are consecutive 2-byte BCD values after the identifier. For i=0 and a
				// 21-byte reply, the pairs start at 5, 7 and on to 19. indx2 climbs from 7 to 21,
				// giving 8 passes and filling cases 0 to 7. A pair that is not valid BCD is
				// skipped and keeps its old value.
				for(int indx = 0, indx1 = 5+i, indx2 = 5+ i + 2; indx2 <= bytes.length && indx < bytes.length; indx++, indx1 = indx2, indx2 = indx1+2){
					byte []content = ByteUtil.getSubbyte(bytes, indx1, 2, true);
					if(ByteUtil.isBCD(content)){
						switch (indx){
							case 0:
								totalNumberTrip = ByteUtil.BCD2Int(content);
								break;
							case 1:
								numberLockTrip = ByteUtil.BCD2Int(content);
								break;
							case 2:
								numberAftercurTrip = ByteUtil.BCD2Int(content);
								break;
							case 3:
								numberCurProtectTrip = ByteUtil.BCD2Int(content);
								break;
							case 4:
								numberVolProtectTrip = ByteUtil.BCD2Int(content);
								break;
							case 5:
								numberManualLockTrip = ByteUtil.BCD2Int(content);
								break;
							case 6:
								numberLackzeroProtectTrip = ByteUtil.BCD2Int(content);
								break;
							case 7:
								numberTestTrip = ByteUtil.BCD2Int(content);
							default:
								break;
						}
					}
				}
			}else if(ByteUtil.compareByteArray(Arrays.copyOfRange(bytes, i+1, i+5), 0, getIdentifyArr().get(0), 0,4)){
				byte []content = ByteUtil.getSubbyte(bytes, i+5, 3, true);
				if(ByteUtil.isBCD(content)){
					totalNumberDataZeros = ByteUtil.BCD2Int(content);
				}
			}else if(ByteUtil.compareByteArray(Arrays.copyOfRange(bytes, i+1, i+5), 0, getIdentifyArr().get(1), 0,4)){
				byte []content = ByteUtil.getSubbyte(bytes, i+5, 2, true);
				if(ByteUtil.isBCD(content)){
					numberExitAftercurProtect = ByteUtil.BCD2Int(content);
				}
			}else if(ByteUtil.compareByteArray(Arrays.copyOfRange(bytes, i+1, i+5), 0, getIdentifyArr().get(2), 0,4)){
				byte []content = ByteUtil.getSubbyte(bytes, i+5, 4, true);
				if(ByteUtil.isBCD(content)){
					protectRuntime = ByteUtil.BCD2Int(content);
				}
			}
		}
		return result(l, bytes, i);
	}

	/**
	 * Converts everything from the length byte onward, identifier included. A 21-byte reply at i=0
	 * is padded to 22 bytes and gives 11 values.
	 */
	private ExtractResult result(long l, byte []bytes, int i){
		Number []dataArr = byte2Number(bytes, i);

		return new ExtractResult(new Feature.Sample(l, dataArr, getFieldsDesc()), dataArr.length);
	}
}
