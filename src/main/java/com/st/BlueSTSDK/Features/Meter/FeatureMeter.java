/*
 * Base class for polling a meter: a subclass puts a request frame in the static COMMAND_DATA,
 * resets the retry count and calls startService, which runs sendRunnable on its own scheduler
 * thread. Each run writes the frame to the node's first write characteristic while retries remain.
 * Once they are used up, the runnable marks the current request finished, stops the scheduler and
 * pushes a marker sample to listeners. requestInfos tracks, per meter address, which 4-byte
 * identifiers were queued and their status. byte2Number and Number2Byte convert between raw frames
 * and little-endian 16-bit sample values.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.ReadWriteNotify;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.NumberConversion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

//定时重发请求，直到停止服务或重试次数用完为止
public class FeatureMeter extends Feature {
	
	public static final String  FEATURE_NAME = "Meter Recognition";							//电表识别数据

	protected ScheduledExecutorService service;									//发送请求线程池

	protected HandlerThread handlerThread;
	protected Handler handler;

	/**
	 * Remaining sends for the current request. sendRunnable decrements it on every tick, so it
	 * must be reset before each startService.
	 */
	protected byte retryCnt;

	private static final byte RETYR_CNT = 3;

	protected byte []curIdentify;

	protected int curIdentify_index;

	/**
	 * Static, so one frame is shared by every FeatureMeter instance and subclass. The last request
	 * built anywhere is what every running scheduler sends.
	 */
	public static byte []COMMAND_DATA;

	/**
	 * With retryCnt 3 the frame is written at about 500, 3500 and 6500 ms. The fourth tick, near
	 * 9500 ms, sees the post-decrement test fail and takes the give-up branch. A lost connection
	 * stops the scheduler without notifying listeners.
	 */
	protected Runnable sendRunnable = new Runnable() {
		@Override
		public void run() {
			if(getParentNode().isConnected()) {
				if(retryCnt-- > 0) {
					ReadWriteNotify readWriteNotify = getParentNode().getReadWriteNotify();
					if (null != readWriteNotify) {

						readWriteNotify.write(COMMAND_DATA,
								readWriteNotify.getmWriteChars().get(0).getUuid());
					}
				}else {
					updateRequstInfo(StatusEnum.FINISH_STATUS);
					shutDownService();
					// On timeout, listeners get a fixed one-value sample built from two bytes
					// rather than meter data, so they can tell that the request ended without a
					// reply.
					Number []data = byte2Number(new byte[]{1, -1}, 0);
					ExtractResult extractResult = new ExtractResult(new Feature.Sample(new Date().getTime(),
							data, getFieldsDesc()), data.length);
					notifyUpdate(extractResult.getNewSample());
				}
			}else{
				shutDownService();
				Log.e("ABCDEFG", getParentNode().getTag()+" 连接断开。。。");
			}

		}
	};

	/**
	 * Address to queued requests. Duplicates are kept, and each entry starts as INITIAL_STATUS.
	 */
	protected Map<String, List<RequestInfo>> requestInfos;

	public class RequestInfo{
		public byte []identify;
		public StatusEnum status;
		public RequestInfo(){}
		public RequestInfo(byte []identify, StatusEnum status){
			this.identify = identify;
			this.status = status;
		}
	};

	public enum StatusEnum{
		INITIAL_STATUS,	//初始化状态
		RUNNING_STATUS,	//正在执行状态
		FINISH_STATUS	//执行完毕或者失败状态
	};

	protected String curAddr;	//表地址

	public FeatureMeter(Node node) {
		super(FEATURE_NAME, node, new Field[]{});
	}

	public FeatureMeter(String name, Node node, Field[] fields){
		super(name, node, fields);
	}

	/**
	 * Call this before startService; otherwise a count left at zero makes the first tick give up
	 * at once.
	 */
	public void reStroreRetryCnt(){
		retryCnt = RETYR_CNT;
	}

	public void reStroreRetryCnt(byte cnt){
		retryCnt = cnt;
	}

	public void stopRunning(){
		if(null != service) service.shutdown();
		if(null != handler) handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Does nothing while a scheduler is still live, so a second request does not restart timing;
	 * it only swaps COMMAND_DATA under the running loop.
	 */
	protected void startService(){
		if(null != service && !service.isShutdown()) return;

		service = Executors.newSingleThreadScheduledExecutor();
		service.scheduleAtFixedRate(sendRunnable, 500, 3000, TimeUnit.MILLISECONDS);

	}

	/**
	 * The index is recorded only when a new scheduler is actually started.
	 */
	protected void startService(int indx){
		if(null != service && !service.isShutdown()) return;

		curIdentify_index = indx;

		service = Executors.newSingleThreadScheduledExecutor();
		service.scheduleAtFixedRate(sendRunnable, 500, 3000, TimeUnit.MILLISECONDS);


	}

	protected void shutDownService(){
		if(null != service) service.shutdown();
	}

	protected boolean isServiceShutDown(){
		if(null == service) return true;

		return service.isShutdown();
	}

	public void clearRequestData(String addr){
		if(null == requestInfos) return;
		if(null == addr) return;

		List<RequestInfo> list = requestInfos.get(addr);
		if(null != list){
			list.clear();
		}
	}

	public void addRequestData(String addr, byte []identify){
		if(null == addr) return;
		if(null == identify) return;

		if(null == requestInfos){
			requestInfos = new HashMap<>();
		}

		List<RequestInfo> lst = requestInfos.get(addr);
		if(null == lst) {
			lst = new ArrayList<>();
			requestInfos.put(addr, lst);
		}

		lst.add(new RequestInfo(identify, StatusEnum.INITIAL_STATUS));
	}

	/**
	 * Looks up curAddr's list and changes only the first entry whose first 4 bytes equal
	 * curIdentify, so both fields must already hold the current request.
	 */
	public void updateRequstInfo(StatusEnum status){
		if(null == requestInfos) return;

		synchronized (requestInfos) {
			if (null == requestInfos) return;

			List<RequestInfo> list = requestInfos.get(curAddr);
			if (null == list) return;
			for (RequestInfo obj : list) {
				if (ByteUtil.compareByteArray(obj.identify, 0, curIdentify, 0, 4)) {
					obj.status = status;
					break;
				}
			}
		}
	}

	/**
	 * Reads consecutive little-endian 16-bit values from pos to the end. An odd count is padded
	 * with a trailing zero byte: 3 bytes give a 4-byte buffer and 2 values.
	 */
	public static Number[] byte2Number(byte []data, int pos){
		byte []_data = null;
		if((data.length - pos) % 2 == 0){
			_data = Arrays.copyOfRange(data, pos, data.length);
		}else{
			int length = data.length - pos+1;
			_data = new byte[length];
			for(int indx = pos; indx < data.length; indx++){
				_data[indx-pos] = data[indx];
			}
		}
		Number []res = new Number[_data.length/2];
		for(int indx = 0; indx < _data.length; indx+=2){
			res[indx/2] = NumberConversion.LittleEndian.bytesToInt16(_data, indx);
		}
		return res;
	}

	/**
	 * Reverse of byte2Number for a length-prefixed frame. The low byte of the first value, read as
	 * unsigned, plus one sets the output size; data[0]=5 gives 6 bytes, low byte first. Empty
	 * input, or more values than fit, throws inside the try and returns null.
	 */
	public static byte[] Number2Byte(Number[] data){
		byte []res = null;
		try{
			int length = NumberConversion.LittleEndian.uint16ToBytes(data[0].intValue())[0] + 1;
			length = length & 0x000000ff;
			res = new byte[length];
			for(int indx = 0, indx1 = 0; indx1 < data.length; indx1++){
				byte[] _res = NumberConversion.LittleEndian.uint16ToBytes(data[indx1].intValue());
				res[indx++] = _res[0];
				if(indx < res.length)
					res[indx++] = _res[1];
			}
		} catch (Exception e){
			e.printStackTrace();
			return null;
		}

		return res;
	}

	/**
	 * Checks the half-open range [begin, end). An empty range returns true.
	 */
	public boolean isZero(byte []data, int begin, int end){
		for(;begin < end; begin++){
			if(data[begin] != 0x00) return false;
		}
		return true;
	}

	@Override
	protected ExtractResult extractData(long l, byte[] bytes, int i) {
		return null;
	}

	public List<byte[]> getIdentifyArr(){
		return null;
	}

	public enum CtlTypeEnum{
		ORDER_CTL(((byte) 0x01)),
		CANCEL_CTL((byte) 0x02);

		byte type;
		CtlTypeEnum(byte type_){
			type = type_;
		}

		public byte getType(){
			return type;
		}
	}

	public enum CtlUnitEnum{
		MIN_UNIT((byte) 0x02),
		HOUR_UNIT((byte) 0x03);

		byte unit;
		CtlUnitEnum(byte unit_){
			unit = unit_;
		}

		public byte getUnit(){
			return unit;
		}
	}

	protected interface MyRunnable extends Runnable{
		MyRunnable setParam(Node node, String ...addr);
	}
}
