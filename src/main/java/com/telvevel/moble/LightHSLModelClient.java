/*
 * Acts as the client side for light HSL state on a mesh node. Each get or set method packs its
 * arguments into a byte array and hands it to the inherited reliable or unreliable send, which
 * registers a callback under one of six integer codes. When a packet arrives, newMessage picks the
 * status layout by opcode and loads its fields at fixed byte offsets. If a callback is pending
 * under the matching code, it posts a container to a main-looper handler, which removes that
 * callback from mTransactions and invokes it. Each code serves at once as the handler message
 * kind, the transaction key and the expected-reply entry, so the send and receive sides must use
 * the same constant.
 */
package com.telvevel.moble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvevel.moble.ApplicationParameters.Address;
import com.telvevel.moble.ApplicationParameters.Delay;
import com.telvevel.moble.ApplicationParameters.Hue;
import com.telvevel.moble.ApplicationParameters.Lightness;
import com.telvevel.moble.ApplicationParameters.ModelID;
import com.telvevel.moble.ApplicationParameters.Range;
import com.telvevel.moble.ApplicationParameters.Saturation;
import com.telvevel.moble.ApplicationParameters.StatusCode;
import com.telvevel.moble.ApplicationParameters.TID;
import com.telvevel.moble.ApplicationParameters.Time;

import java.lang.ref.WeakReference;

public class LightHSLModelClient extends ModelClient {
	// Messages to clients
	private static final int MSG_HSL = 0;
	private static final int MSG_HSL_TARGET = 1;
	private static final int MSG_HSL_HUE = 2;
	private static final int MSG_HSL_SATRURATION = 3;
	private static final int MSG_HSL_DEFAULT = 4;
	private static final int MSG_HSL_RANGE = 5;

	/**
	 * Bound to the main looper, so every status callback runs on the main thread. It keeps only a
	 * weak reference to the client, so a queued message does not keep the client alive, and
	 * messages arriving after the client is collected are dropped.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<LightHSLModelClient> mModel;

		MyHandler(LightHSLModelClient model) {
			super(Looper.getMainLooper());
			mModel = new WeakReference<>(model);
		}

		@Override
		public void handleMessage(Message msg) {
			LightHSLModelClient model = mModel.get();

			ParametersContainer parametersContainer = (ParametersContainer) msg.obj;

			// Containers built from a received status carry mTimeout false. A container made with
			// the no-argument constructor carries mTimeout true and reaches the callback as a timeout.
			if (model != null && parametersContainer != null) {
				// The code in msg.what decides both the container type that msg.obj is cast to and
				// the key removed from mTransactions. A container whose type does not match its
				// code would fail the cast with a ClassCastException.
				switch (msg.what) {
				case MSG_HSL: {
					LightHSLStatusParametersContainer p = (LightHSLStatusParametersContainer)msg.obj;
					// Removing the callback, rather than only reading it, ends the transaction. A
					// later message with the same code then finds no callback and does nothing.
					LightHSLStatusCallback callback = (LightHSLStatusCallback)(model.mTransactions.remove(msg.what));
					if (callback != null) {
						callback.onLightHSLStatus(p.mTimeout, p.mhslLightness, p.mhslHue, p.mhslSaturation, p.mremainingTime);
					}
				}
				break;
				case MSG_HSL_TARGET: {
					LightHSLTargetStatusParametersContainer p = (LightHSLTargetStatusParametersContainer)msg.obj;
					LightHSLTargetStatusCallback callback = (LightHSLTargetStatusCallback)(model.mTransactions.remove(msg.what));
					if (callback != null) {
						callback.onLightHSLTargetStatus(p.mTimeout, p.mhslLightnessTarget, p.mhslHueTarget, p.mhslSaturationTarget, p.mremainingTime);
					}
				}
				break;
				case MSG_HSL_HUE: {
					LightHSLHueStatusParametersContainer p = (LightHSLHueStatusParametersContainer)msg.obj;
					LightHSLHueStatusCallback callback = (LightHSLHueStatusCallback)(model.mTransactions.remove(msg.what));
					if (callback != null) {
						callback.onLightHSLHueStatus(p.mTimeout, p.mhslPresentHue, p.mhslTargetHue, p.mremainingTime);
					}
				}
				break;
				case MSG_HSL_SATRURATION: {
					LightHSLSaturationStatusParametersContainer p = (LightHSLSaturationStatusParametersContainer)msg.obj;
					LightHSLSaturationStatusCallback callback = (LightHSLSaturationStatusCallback)(model.mTransactions.remove(msg.what));
					if (callback != null) {
						callback.onLightHSLStaurationStatus(p.mTimeout, p.mhslPresentSaturation, p.mhslTargetSaturation, p.mremainingTime);
					}
				}
				break;
				case MSG_HSL_DEFAULT: {
					LightHSLDefaultStatusParametersContainer p = (LightHSLDefaultStatusParametersContainer)msg.obj;
					LightHSLDefaultStatusCallback callback = (LightHSLDefaultStatusCallback)(model.mTransactions.remove(msg.what));
					if (callback != null) {
						callback.onLightHSLDefaultStatus(p.mTimeout, p.mlightness, p.mhue, p.msaturation);
					}
				}
				break;
				case MSG_HSL_RANGE: {
					LightHSLRangeStatusParametersContainer p = (LightHSLRangeStatusParametersContainer)msg.obj;
					LightHSLRangeStatusCallback callback = (LightHSLRangeStatusCallback)(model.mTransactions.remove(msg.what));
					if (callback != null) {
						// Range replies carry a status code in front of the hue and saturation
						// bounds, so the callback's argument order differs from the other
						// callbacks.
						callback.onLightHSLRangeStatus(p.mTimeout, p.mstatusCode, p.mhueRangeMin,
								p.mhueRangeMax, p.mstaurationRangeMin, p.mstaurationRangeMax);
					}
				}
				break;
				}
			}
		}
	}

	/**
	 * The handler is installed here because newMessage posts to mHandler, and the send methods
	 * rely on it being set before any reply can arrive.
	 */
	LightHSLModelClient() {
		super(ModelID.LIGHT_HSL_CLIENT, 1);

		setHandler(new MyHandler(this));
	}

	public interface LightHSLStatusCallback {
		void onLightHSLStatus(boolean timeout, Lightness presentHslLightness, Hue presentHslHue, Saturation presentHslSaturation, Time remainingTime);
	}
	/**
	 * Carries one light HSL status from newMessage to the handler. All fields are final, so a
	 * container is complete as soon as its constructor returns.
	 */
	private static class LightHSLStatusParametersContainer extends ParametersContainer {
		final Lightness mhslLightness;
		final Hue mhslHue;
		final Saturation mhslSaturation;
		final Time mremainingTime;

		LightHSLStatusParametersContainer() {
			super(true);
			mhslLightness = null;
			mhslHue = null;
			mhslSaturation = null;
			mremainingTime = null;
		}
		LightHSLStatusParametersContainer(Lightness hslLightness, Hue hslHue, Saturation hslSaturation, Time remainingTime) {
			super(false);
			mhslLightness = hslLightness;
			mhslHue = hslHue;
			mhslSaturation = hslSaturation;
			mremainingTime = remainingTime;
		}
	}
	/**
	 * Sends an empty payload and expects only MSG_HSL back; the LIGHT_HSL_STATUS reply is routed
	 * to callback. The return value is whatever sendReliableCommand reports.
	 */
	public boolean getLightHSL(Address dstAddress, LightHSLStatusCallback callback) {
		return sendReliableCommand(new moblePacket(),
				dstAddress,
				ApplicationOpcode.LIGHT_HSL_GET,
				new byte[] {},
				new Integer[] {MSG_HSL},
				MSG_HSL,
				new LightHSLStatusParametersContainer(),
				callback);
	}
	/**
	 * Passes a null transition time, so the delay argument is never sent by this form.
	 */
	public boolean setLightHSL(boolean acknowledged, Address dstAddress, Lightness newHslLightness, Hue newHslHue, Saturation newHslSaturation, TID tid, Delay delay, LightHSLStatusCallback callback) {
		return setLightHSL(acknowledged, dstAddress, newHslLightness, newHslHue, newHslSaturation, tid, null, delay, callback);
	}
	public boolean setLightHSL(boolean acknowledged, Address dstAddress, Lightness newHslLightness, Hue newHslHue, Saturation newHslSaturation, TID tid, Time transitionTime, Delay delay, LightHSLStatusCallback callback) {
		// 7 bytes is lightness, hue and saturation at two bytes each (matching the status offsets
		// 0, 2 and 4) plus one byte of TID; 9 adds one byte each for transition time and delay.
		ApplicationParameters params = new ApplicationParameters(transitionTime == null ? 7 : 9);
		params.append(newHslLightness);
		params.append(newHslHue);
		params.append(newHslSaturation);
		params.append(tid);
		// Transition time and delay go together, after the TID. When transitionTime is null
		// neither is appended, and any delay given is discarded.
		if (transitionTime != null) {
			params.append(transitionTime);
			params.append(delay);
		}
		// An acknowledged set registers callback under MSG_HSL exactly as a get does, so the
		// status reply fires it. An unacknowledged set uses a separate opcode and passes no code
		// or container.
		if (acknowledged) {
			return sendReliableCommand(new moblePacket(),
					dstAddress,
					ApplicationOpcode.LIGHT_HSL_SET,
					params.toArray(),
					new Integer[] {MSG_HSL},
					MSG_HSL,
					new LightHSLStatusParametersContainer(),
					callback);
		} else {
			return sendUnreliableCommand(new moblePacket(),
					dstAddress,
					ApplicationOpcode.LIGHT_HSL_SET_UNACKNOWLEDGED,
					params.toArray(),
					callback);
		}
	}
	public interface LightHSLTargetStatusCallback {
		void onLightHSLTargetStatus(boolean timeout, Lightness hslLightnessTaget, Hue hslHueTaget, Saturation hslSaturationTaget, Time remainingTime);
	}
	/**
	 * Same shape as the present-state container, but holds the target values from
	 * LIGHT_HSL_TARGET_STATUS.
	 */
	private static class LightHSLTargetStatusParametersContainer extends ParametersContainer {
		final Lightness mhslLightnessTarget;
		final Hue mhslHueTarget;
		final Saturation mhslSaturationTarget;
		final Time mremainingTime;

		LightHSLTargetStatusParametersContainer() {
			super(true);
			mhslLightnessTarget = null;
			mhslHueTarget = null;
			mhslSaturationTarget = null;
			mremainingTime = null;
		}
		LightHSLTargetStatusParametersContainer(Lightness hslLightnessTarget, Hue hslHueTarget, Saturation hslSaturationTarget, Time remainingTime) {
			super(false);
			mhslLightnessTarget = hslLightnessTarget;
			mhslHueTarget = hslHueTarget;
			mhslSaturationTarget = hslSaturationTarget;
			mremainingTime = remainingTime;
		}
	}
	/**
	 * Reads the target values the node is moving towards; the reply is routed under
	 * MSG_HSL_TARGET.
	 */
	public boolean getLightHSLTarget(Address dstAddress, LightHSLTargetStatusCallback callback) {
		return sendReliableCommand(new moblePacket(),
				dstAddress,
				ApplicationOpcode.LIGHT_HSL_TARGET_GET,
				new byte[] {},
				new Integer[] {MSG_HSL_TARGET},
				MSG_HSL_TARGET,
				new LightHSLTargetStatusParametersContainer(),
				callback);
	}
	/**
	 * Hue replies report both the present and the target hue plus the time left, and omit
	 * lightness and saturation.
	 */
	public interface LightHSLHueStatusCallback {
		void onLightHSLHueStatus(boolean timeout, Hue presentHue, Hue targetHue, Time remainingTime);
	}
	private static class LightHSLHueStatusParametersContainer extends ParametersContainer {
		final Hue mhslPresentHue;
		final Hue mhslTargetHue;
		final Time mremainingTime;

		LightHSLHueStatusParametersContainer() {
			super(true);
			mhslPresentHue = null;
			mhslTargetHue = null;
			mremainingTime = null;
		}
		LightHSLHueStatusParametersContainer(Hue hslPresentHue, Hue hslTargetHue, Time remainingTime) {
			super(false);
			mhslPresentHue = hslPresentHue;
			mhslTargetHue = hslTargetHue;
			mremainingTime = remainingTime;
		}
	}	public boolean getLightHSLHue(Address dstAddress, LightHSLHueStatusCallback callback) {
		// Empty payload; the LIGHT_HSL_HUE_STATUS reply comes back under MSG_HSL_HUE.
		return sendReliableCommand(new moblePacket(),
				dstAddress,
				ApplicationOpcode.LIGHT_HSL_HUE_GET,
				new byte[] {},
				new Integer[] {MSG_HSL_HUE},
				MSG_HSL_HUE,
				new LightHSLHueStatusParametersContainer(),
				callback);
	}
	public boolean setLightHSLHue(boolean acknowledged, Address dstAddress, Hue newHslHue, TID tid, Delay delay, LightHSLHueStatusCallback callback) {
		return setLightHSLHue(acknowledged, dstAddress, newHslHue, tid, null, delay, callback);
	}
	public boolean setLightHSLHue(boolean acknowledged, Address dstAddress, Hue newHslHue, TID tid, Time transitionTime, Delay delay, LightHSLHueStatusCallback callback) {
		// 3 bytes is the two-byte hue plus the one-byte TID; 5 adds transition time and delay.
		ApplicationParameters params = new ApplicationParameters(transitionTime == null ? 3 : 5);
		params.append(newHslHue);
		params.append(tid);
		if (transitionTime != null) {
			params.append(transitionTime);
			params.append(delay);
		}
		// The acknowledged path waits for a hue status, not a full HSL status, because it
		// registers under MSG_HSL_HUE.
		if (acknowledged) {
			return sendReliableCommand(new moblePacket(),
					dstAddress,
					ApplicationOpcode.LIGHT_HSL_HUE_SET,
					params.toArray(),
					new Integer[] {MSG_HSL_HUE},
					MSG_HSL_HUE,
					new LightHSLHueStatusParametersContainer(),
					callback);
		} else {
			return sendUnreliableCommand(new moblePacket(),
					dstAddress,
					ApplicationOpcode.LIGHT_HSL_HUE_SET_UNACKNOWLEDGED,
					params.toArray(),
					callback);
		}
	}
	/**
	 * Saturation callback, parallel to the hue one: present value, target value and remaining
	 * time.
	 */
	public interface LightHSLSaturationStatusCallback {
		void onLightHSLStaurationStatus(boolean timeout, Saturation presentSaturation, Saturation targetSaturation, Time remainingTime);
	}
	private static class LightHSLSaturationStatusParametersContainer extends ParametersContainer {
		final Saturation mhslPresentSaturation;
		final Saturation mhslTargetSaturation;
		final Time mremainingTime;

		LightHSLSaturationStatusParametersContainer() {
			super(true);
			mhslPresentSaturation = null;
			mhslTargetSaturation = null;
			mremainingTime = null;
		}
		LightHSLSaturationStatusParametersContainer(Saturation hslPresentSaturation, Saturation hslTargetSaturation, Time remainingTime) {
			super(false);
			mhslPresentSaturation = hslPresentSaturation;
			mhslTargetSaturation = hslTargetSaturation;
			mremainingTime = remainingTime;
		}
	}
	public boolean getLightHSLSaturation(Address dstAddress, LightHSLSaturationStatusCallback callback) {
		return sendReliableCommand(new moblePacket(),
				dstAddress,
				ApplicationOpcode.LIGHT_HSL_SATURATION_GET,
				new byte[] {},
				new Integer[] {MSG_HSL_SATRURATION},
				MSG_HSL_SATRURATION,
				new LightHSLSaturationStatusParametersContainer(),
				callback);
	}
	public boolean setLightHSLSaturation(boolean acknowledged, Address dstAddress, Saturation newHslSaturation, TID tid, Delay delay, LightHSLSaturationStatusCallback callback) {
		return setLightHSLSaturation(acknowledged, dstAddress, newHslSaturation, tid, null, delay, callback);
	}
	public boolean setLightHSLSaturation(boolean acknowledged, Address dstAddress, Saturation newHslSaturation, TID tid, Time transitionTime, Delay delay, LightHSLSaturationStatusCallback callback) {
		// Same layout as the hue set: 3 bytes for a two-byte saturation and a TID, or 5 with
		// transition time and delay.
		ApplicationParameters params = new ApplicationParameters(transitionTime == null ? 3 : 5);
		params.append(newHslSaturation);
		params.append(tid);
		if (transitionTime != null) {
			params.append(transitionTime);
			params.append(delay);
		}
		if (acknowledged) {
			return sendReliableCommand(new moblePacket(),
					dstAddress,
					ApplicationOpcode.LIGHT_HSL_SATURATION_SET,
					params.toArray(),
					new Integer[] {MSG_HSL_SATRURATION},
					MSG_HSL_SATRURATION,
					new LightHSLSaturationStatusParametersContainer(),
					callback);
		} else {
			return sendUnreliableCommand(new moblePacket(),
					dstAddress,
					ApplicationOpcode.LIGHT_HSL_SATURATION_SET_UNACKNOWLEDGED,
					params.toArray(),
					callback);
		}
	}
	/**
	 * Default replies carry no remaining time, since defaults do not transition.
	 */
	public interface LightHSLDefaultStatusCallback {
		void onLightHSLDefaultStatus(boolean timeout, Lightness hslLightnessDefault, Hue hslHueDefault, Saturation hslSaturationDefault);
	}
	private static class LightHSLDefaultStatusParametersContainer extends ParametersContainer {
		final Lightness mlightness;
		final Hue mhue;
		final Saturation msaturation;

		LightHSLDefaultStatusParametersContainer() {
			super(true);
			mlightness = null;
			mhue = null;
			msaturation = null;
		}
		LightHSLDefaultStatusParametersContainer(Lightness lightness, Hue hue, Saturation saturation) {
			super(false);
			mlightness = lightness;
			mhue = hue;
			msaturation = saturation;
		}
	}
	public boolean getLightHSLDefault(Address dstAddress, LightHSLDefaultStatusCallback callback) {
		return sendReliableCommand(new moblePacket(),
				dstAddress,
				ApplicationOpcode.LIGHT_HSL_DEFAULT_GET,
				new byte[] {},
				new Integer[] {MSG_HSL_DEFAULT},
				MSG_HSL_DEFAULT,
				new LightHSLDefaultStatusParametersContainer(),
				callback);
	}
	public boolean setLightHSLDefault(boolean acknowledged, Address dstAddress, Lightness lightness, Hue hue, Saturation saturation, LightHSLDefaultStatusCallback callback) {
		// 6 bytes for three two-byte values; unlike the HSL set, there is no TID, transition time
		// or delay.
		ApplicationParameters params = new ApplicationParameters(6);
		params.append(lightness);
		params.append(hue);
		params.append(saturation);
		if (acknowledged) {
			return sendReliableCommand(new moblePacket(),
					dstAddress,
					ApplicationOpcode.LIGHT_HSL_DEFAULT_SET,
					params.toArray(),
					new Integer[] {MSG_HSL_DEFAULT},
					MSG_HSL_DEFAULT,
					new LightHSLDefaultStatusParametersContainer(),
					callback);
		} else {
			return sendUnreliableCommand(new moblePacket(),
					dstAddress,
					ApplicationOpcode.LIGHT_HSL_DEFAULT_SET_UNACKNOWLEDGED,
					params.toArray(),
					callback);
		}
	}
	/**
	 * The range reply also carries a status code, which reaches the callback as its second
	 * argument.
	 */
	public boolean getLightHSLRange(Address dstAddress, LightHSLRangeStatusCallback callback) {
		return sendReliableCommand(new moblePacket(),
				dstAddress,
				ApplicationOpcode.LIGHT_HSL_RANGE_GET,
				new byte[] {},
				new Integer[] {MSG_HSL_RANGE},
				MSG_HSL_RANGE,
				new LightHSLRangeStatusParametersContainer(),
				callback);
	}
	public interface LightHSLRangeStatusCallback {
		void onLightHSLRangeStatus(boolean timeout, StatusCode statusCode, Range hueRangeMin, Range hueRangeMax, Saturation staturationRangeMin, Saturation staturationRangeMax);
	}
	private static class LightHSLRangeStatusParametersContainer extends ParametersContainer {
		final StatusCode mstatusCode;
		final Range mhueRangeMin;
		final Range mhueRangeMax;
		final Saturation mstaurationRangeMin;
		final Saturation mstaurationRangeMax;

		LightHSLRangeStatusParametersContainer() {
			super(true);
			mstatusCode = null;
			mhueRangeMin = null;
			mhueRangeMax = null;
			mstaurationRangeMin = null;
			mstaurationRangeMax = null;
		}
		LightHSLRangeStatusParametersContainer(StatusCode statusCode, Range hueRangeMin, Range hueRangeMax, Saturation staturationRangeMin, Saturation staturationRangeMax) {
			super(false);
			mstatusCode = statusCode;
			mhueRangeMin = hueRangeMin;
			mhueRangeMax = hueRangeMax;
			mstaurationRangeMin = staturationRangeMin;
			mstaurationRangeMax = staturationRangeMax;
		}
	}
	public boolean setLightHSLRange(boolean acknowledged, Address dstAddress, Hue hueRangeMin, Hue hueRangeMax, Saturation staturationRangeMin, Saturation staturationRangeMax, LightHSLRangeStatusCallback callback) {
		// Two bytes for each of the four bounds, in the order hue min, hue max, saturation min,
		// saturation max.
		ApplicationParameters params = new ApplicationParameters(8);
		params.append(hueRangeMin);
		params.append(hueRangeMax);
		params.append(staturationRangeMin);
		params.append(staturationRangeMax);
		if (acknowledged) {
			return sendReliableCommand(new moblePacket(),
					dstAddress,
					ApplicationOpcode.LIGHT_HSL_RANGE_SET,
					params.toArray(),
					new Integer[] {MSG_HSL_RANGE},
					MSG_HSL_RANGE,
					new LightHSLRangeStatusParametersContainer(),
					callback);
		} else {
			return sendUnreliableCommand(new moblePacket(),
					dstAddress,
					ApplicationOpcode.LIGHT_HSL_RANGE_SET_UNACKNOWLEDGED,
					params.toArray(),
					callback);
		}
	}

	@Override
	boolean newMessage(moblePacket mesh) {
		Message msg = Message.obtain();

		if (ApplicationOpcode.LIGHT_HSL_STATUS.equals(mesh.mOpcode)) {
			// Fields sit back to back at two bytes each: lightness at 0–1, hue at 2–3 and
			// saturation at 4–5, with remaining time from 6. Each load may yield null, as the
			// check below expects.
			Lightness hslLightness = Lightness.load(mesh.mParameters, 0);
			Hue hslHue = Hue.load(mesh.mParameters, 2);
			Saturation hslSaturation = Saturation.load(mesh.mParameters, 4);
			Time remainingTime = Time.load(mesh.mParameters, 6);

			// The non-short-circuit & means the packet is dropped only when every field is null.
			// If only remaining time fails to load, for example, the status is still dispatched
			// with a null remaining time.
			if (hslLightness == null &
					hslHue == null &
					hslSaturation == null &
					remainingTime == null) {
				// Error   Invalid parameter size
				return true;
			}
			// The status is forwarded only while a get or acknowledged set waits under MSG_HSL; an
			// unsolicited status is consumed and ignored.
			if (mTransactions.containsKey(MSG_HSL)) {
				// Clears any message with this code still queued on the handler before posting, so
				// only this status, built with mTimeout false, is left to reach the callback.
				mHandler.removeMessages(MSG_HSL);
				msg.what = MSG_HSL;
				msg.obj = new LightHSLStatusParametersContainer(hslLightness, hslHue, hslSaturation, remainingTime);
				mHandler.sendMessage(msg);
			}
		}else if (ApplicationOpcode.LIGHT_HSL_TARGET_STATUS.equals(mesh.mOpcode)) {
			Lightness hslLightnessTarget = Lightness.load(mesh.mParameters, 0);
			Hue hslHueTarget = Hue.load(mesh.mParameters, 2);
			Saturation hslSaturationTarget = Saturation.load(mesh.mParameters, 4);
			Time remainingTime = Time.load(mesh.mParameters, 6);

			if (hslLightnessTarget == null &
					hslHueTarget == null &
					hslSaturationTarget == null &
					remainingTime == null) {
				// Error   Invalid parameter size
				return true;
			}
			// Same gate as the present status, keyed on MSG_HSL_TARGET, so target and present
			// replies never satisfy each other's requests.
			if (mTransactions.containsKey(MSG_HSL_TARGET)) {
				mHandler.removeMessages(MSG_HSL_TARGET);
				msg.what = MSG_HSL_TARGET;
				msg.obj = new LightHSLTargetStatusParametersContainer(hslLightnessTarget, hslHueTarget, hslSaturationTarget, remainingTime);
				mHandler.sendMessage(msg);
			}
		}else if (ApplicationOpcode.LIGHT_HSL_HUE_STATUS.equals(mesh.mOpcode)) {
			// Hue layout: present hue at 0–1, target hue at 2–3, remaining time from 4.
			Hue hslPresentHue = Hue.load(mesh.mParameters, 0 );
			Hue hslTargetHue = Hue.load(mesh.mParameters, 2 );
			Time remainingTime = Time.load(mesh.mParameters, 4 );
			if (hslPresentHue == null &
					hslTargetHue == null &
					remainingTime == null) {
				// Error   Invalid parameter size
				return true;
			}
			if (mTransactions.containsKey(MSG_HSL_HUE)) {
				mHandler.removeMessages(MSG_HSL_HUE);
				msg.what = MSG_HSL_HUE;
				msg.obj = new LightHSLHueStatusParametersContainer(hslPresentHue, hslTargetHue, remainingTime);
				mHandler.sendMessage(msg);
			}
		}else if (ApplicationOpcode.LIGHT_HSL_SATURATION_STATUS.equals(mesh.mOpcode)) {
			// Saturation layout mirrors hue: present at 0–1, target at 2–3, remaining time from 4.
			Saturation hslPresentSaturation = Saturation.load(mesh.mParameters, 0 );
			Saturation hslTargetSaturation = Saturation.load(mesh.mParameters, 2 );
			Time remainingTime = Time.load(mesh.mParameters, 4 );
			if (hslPresentSaturation == null &
					hslTargetSaturation == null &
					remainingTime == null) {
				// Error   Invalid parameter size
				return true;
			}
			if (mTransactions.containsKey(MSG_HSL_SATRURATION)) {
				mHandler.removeMessages(MSG_HSL_SATRURATION);
				msg.what = MSG_HSL_SATRURATION;
				msg.obj = new LightHSLSaturationStatusParametersContainer(hslPresentSaturation, hslTargetSaturation, remainingTime);
				mHandler.sendMessage(msg);
			}
		}else if (ApplicationOpcode.LIGHT_HSL_DEFAULT_STATUS.equals(mesh.mOpcode)) {
			// Defaults use the same first six bytes as the present-state status, with no time
			// field after them.
			Lightness lightness = Lightness.load(mesh.mParameters, 0 );
			Hue hue = Hue.load(mesh.mParameters, 2 );
			Saturation saturation = Saturation.load(mesh.mParameters, 4 );
			if (lightness == null &
					hue == null &
					saturation == null) {
				// Error   Invalid parameter size
				return true;
			}
			if (mTransactions.containsKey(MSG_HSL_DEFAULT)) {
				mHandler.removeMessages(MSG_HSL_DEFAULT);
				msg.what = MSG_HSL_DEFAULT;
				msg.obj = new LightHSLDefaultStatusParametersContainer(lightness, hue, saturation);
				mHandler.sendMessage(msg);
			}
		}else if (ApplicationOpcode.LIGHT_HSL_RANGE_STATUS.equals(mesh.mOpcode)) {
			// One-byte status code at 0, then two bytes each for hue min at 1, hue max at 3,
			// saturation min at 5 and saturation max at 7.
			StatusCode statusCode = StatusCode.load(mesh.mParameters, 0 );
			Range hueRangeMin = Range.load(mesh.mParameters, 1 );
			Range hueRangeMax = Range.load(mesh.mParameters, 3 );
			Saturation staturationRangeMin = Saturation.load(mesh.mParameters, 5 );
			Saturation staturationRangeMax = Saturation.load(mesh.mParameters, 7 );
			if (statusCode == null &
					hueRangeMin == null &
					hueRangeMax == null &
					staturationRangeMin == null &
					staturationRangeMax == null) {
				// Error   Invalid parameter size
				return true;
			}
			if (mTransactions.containsKey(MSG_HSL_RANGE)) {
				mHandler.removeMessages(MSG_HSL_RANGE);
				msg.what = MSG_HSL_RANGE;
				msg.obj = new LightHSLRangeStatusParametersContainer(statusCode, hueRangeMin, hueRangeMax, staturationRangeMin, staturationRangeMax);
				mHandler.sendMessage(msg);
			}
		}else {
			// Signals that this client did not take the packet, so the caller can offer it
			// elsewhere.
			return false;
		}

		return true;
	}
}
