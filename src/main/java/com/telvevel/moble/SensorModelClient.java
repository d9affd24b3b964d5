/*
 * Sends sensor requests to a peer and turns the replies into callbacks. Each public get method
 * packs an optional property id into a byte array and calls sendReliableCommand with an opcode, a
 * message code, a request-side container and the caller's callback. Incoming packets reach
 * newMessage, which decodes descriptor and status replies into parallel lists, wraps them in a
 * reply container and posts it to MyHandler under the matching code. The handler takes the stored
 * callback out of the shared mTransactions map by that code and invokes it. Replies are matched to
 * callbacks by message code alone, not by peer or property id.
 */
package com.telvevel.moble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvevel.moble.ApplicationParameters.SensorColumnWidth;
import com.telvevel.moble.ApplicationParameters.SensorDataFormat;
import com.telvevel.moble.ApplicationParameters.SensorDataLength;
import com.telvevel.moble.ApplicationParameters.SensorDataPropertyId;
import com.telvevel.moble.ApplicationParameters.SensorDescriptor;
import com.telvevel.moble.ApplicationParameters.SensorDescriptorMeasureMentperiod;
import com.telvevel.moble.ApplicationParameters.SensorDescriptorSensorPropertyId;
import com.telvevel.moble.ApplicationParameters.SensorDescriptorSensorSamplingFunction;
import com.telvevel.moble.ApplicationParameters.SensorDescriptorSensorTolerance;
import com.telvevel.moble.ApplicationParameters.SensorDescriptorSensorUpdateInterval;
import com.telvevel.moble.ApplicationParameters.SensorPropertyId;
import com.telvevel.moble.ApplicationParameters.SensorRawValueXY;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SensorModelClient extends ModelClient {

    /**
     * Message codes. Each one is both the Handler what value of a reply message and the Integer
     * key under which newMessage and MyHandler look up the pending callback in mTransactions.
     */
    private static final int MSG_SENSOR_DESCRIPTOR_GET = 0;
    private static final int MSG_SENSOR_CADENCE_GET = 1;
    private static final int MSG_SENSOR_CADENCE_SET = 2;
    private static final int MSG_SENSOR_SETTINGS_GET = 3;
    private static final int MSG_SENSOR_SETTINGS_SET = 4;
    private static final int MSG_SENSOR_GET = 5;
    private static final int MSG_SENSOR_COLUMN_GET = 6;
    private static final int MSG_SENSOR_SERIES_GET = 7;



    /**
     * Package-private, so only code in this package creates the client. It passes the sensor
     * client model id and 1 to ModelClient.
     */
    SensorModelClient() {
        super(ApplicationParameters.ModelID.SENSOR_CLIENT, 1);

        // Installs the handler that receives every reply newMessage posts. The handler holds this
        // client only weakly.
        setHandler(new MyHandler(this));
    }

    /**
     * Property ids, compared against SensorDataPropertyId.getValue(). In the status decoder they
     * decide how many data bytes follow a record header and how wide each is.
     * getSensorFromPropertyId also uses them for labels.
     */
    private static final int CURRENT_SENSOR_ROPERTY_ID = 0x0004;
    private static final int VOLTAGE_SENSOR_ROPERTY_ID = 0x0005;
    private static final int POWER_FACTOR_SENSOR_ROPERTY_ID = 0x0072;
    private static final int POWER_ACTIVE_SENSOR_ROPERTY_ID = 0x0073;
    private static final int POWER_REACTIVE_SENSOR_ROPERTY_ID = 0x0074;
    private static final int POWER_APPARENT_SENSOR_ROPERTY_ID = 0x0075;
    private static final int ENERGY_ACTIVE_SENSOR_ROPERTY_ID = 0x0083;
    private static final int ENERGY_REACTIVE_SENSOR_ROPERTY_ID = 0x0084;
    private static final int ENERGY_APPARENT_SENSOR_ROPERTY_ID = 0x0085;
    private static final int ENV_TEMPERATURE_SENSOR_ROPERTY_ID = 0x0071;
    private static final int ENV_PRESSURE_SENSOR_ROPERTY_ID = 0x2A6D;
    private static final int ENV_HUMIDITY_SENSOR_ROPERTY_ID = 0x2A6F;
    private static final int MEMS_MAGNETOMETER_SENSOR_PROPERTY_ID = 0x2AA1;
    private static final int MEMS_ACCELEROMETER_SENSOR_PROPERTY_ID = 0x2BA1;
    private static final int MEMS_GYROMETER_SENSOR_PROPERTY_ID = 0x2BA2;


    /**
     * Single-record status callback. MyHandler passes it only the first decoded record and always
     * passes null for the data argument.
     */
    public interface SensorStatusCallback {
        void onSensorStatus(boolean transactionTimeout,
                          SensorDataFormat sensorDataFormat,
                          SensorDataLength sensorDataLength,
                          SensorDataPropertyId sensorDataPropertyId,
                          ApplicationParameters.SensorDataData sensorDataData);

    }

    /**
     * Requests sensor data from peer. A null propertyId sends an empty parameter list; otherwise
     * only the id is sent. The callback is stored under MSG_SENSOR_GET, the same key the
     * GetSensorStatusCallback overload uses, so MyHandler tells the two apart by the callback's
     * runtime type.
     */
    public boolean getSensor(ApplicationParameters.Address peer, ApplicationParameters.SensorDataPropertyId propertyId, SensorStatusCallback _callback) {
        ApplicationParameters params = new ApplicationParameters(2);
        if (propertyId != null) {
            params.append(propertyId);
        }
        byte[] paramsArray;
        // With no id, an empty array is sent directly rather than serializing the empty parameter
        // set.
        if (propertyId == null) {
            paramsArray = new byte[0];
        } else {
            paramsArray = params.toArray();
        }
        moblePacket packet ;
        packet = new moblePacket();
        // The container passed here is the request-side form, built with true and null lists,
        // unlike the reply form newMessage builds.
        return sendReliableCommand (packet, peer, ApplicationOpcode.SENSOR_GET, paramsArray, Integer.valueOf(MSG_SENSOR_GET), MSG_SENSOR_GET, new GetSensorStatusParametersContainer(), _callback);
    }

    /**
     * Holds decoded SENSOR_STATUS records as parallel lists: element i of each list belongs to the
     * i-th record in the packet.
     */
    private static class GetSensorStatusParametersContainer extends ParametersContainer {
        final ArrayList<ApplicationParameters.SensorDataFormat> mformat;
        final ArrayList<ApplicationParameters.SensorDataLength> mlength;
        final ArrayList<ApplicationParameters.SensorDataPropertyId> mpropertyId;
        final ArrayList<String> mdata;
        /**
         * Request-side form. It passes true to ParametersContainer and leaves all four lists null,
         * so a GetSensorStatusCallback can receive nulls, and the SensorStatusCallback path in
         * MyHandler checks for them.
         */
        GetSensorStatusParametersContainer() {
            super(true);
            mformat = null;
            mlength = null;
            mpropertyId = null;
            mdata = null;
        }

        GetSensorStatusParametersContainer(ArrayList<ApplicationParameters.SensorDataFormat> _format,
                                           ArrayList<ApplicationParameters.SensorDataLength> _length,
                                           ArrayList<ApplicationParameters.SensorDataPropertyId> _propertyId,
                                           ArrayList<String> _data)
        {
            // Reply form, built by newMessage with false. The lists are kept by reference, not
            // copied.
            super(false);
            mformat = _format;
            mlength = _length;
            mpropertyId = _propertyId;
            mdata = _data;
            // The loop bodies are empty. The loops only dereference each list, so a null list
            // throws NullPointerException here.
            for (ApplicationParameters.SensorDataFormat _dat : _format) {

            }
            for (ApplicationParameters.SensorDataLength _de : mlength) {

            }
            for (ApplicationParameters.SensorDataPropertyId _ds : mpropertyId) {

            }
            for (String _dss : mdata) {

            }
        }
    }

    /**
     * List form of the status callback. It receives every record decoded from one SENSOR_STATUS
     * reply, with each record's data rendered as one string.
     */
    public interface GetSensorStatusCallback {
        void ongetSensorStatus(boolean transactionTimeout,
                            ArrayList<ApplicationParameters.SensorDataFormat> sensorDataFormat,
                            ArrayList<ApplicationParameters.SensorDataLength>  sensorDataLength,
                            ArrayList<ApplicationParameters.SensorDataPropertyId>sensorDataPropertyId,
                            ArrayList<String> sensorDataData);

    }

    /**
     * Same request as the SensorStatusCallback overload. Only the callback type stored under
     * MSG_SENSOR_GET differs.
     */
    public boolean getSensor(ApplicationParameters.Address peer, ApplicationParameters.SensorDataPropertyId propertyId, GetSensorStatusCallback _callback) {
        ApplicationParameters params = new ApplicationParameters(2);
        if (propertyId != null) {
            params.append(propertyId);
        }
        byte[] paramsArray;
        if (propertyId == null) {
            paramsArray = new byte[0];
        } else {
            paramsArray = params.toArray();
        }
        moblePacket packet ;
        packet = new moblePacket();
        return sendReliableCommand (packet, peer, ApplicationOpcode.SENSOR_GET, paramsArray, Integer.valueOf(MSG_SENSOR_GET), MSG_SENSOR_GET, new GetSensorStatusParametersContainer(), _callback);
    }

    /**
     * Column status values: property id, raw X, column width and raw Y. The no-argument form
     * passes true and leaves all four null.
     */
    private static class SensorColumnStatusParametersContainer extends ParametersContainer {
        final ApplicationParameters.SensorPropertyId msensorPropertyId;
        final ApplicationParameters.SensorRawValueXY msensorRawValueX;
        final ApplicationParameters.SensorColumnWidth msensorColumnWidth;
        final ApplicationParameters.SensorRawValueXY msensorRawValueY;
        SensorColumnStatusParametersContainer() {
            super(true);
            msensorPropertyId = null;
            msensorRawValueX = null;
            msensorColumnWidth = null;
            msensorRawValueY = null;
        }

        SensorColumnStatusParametersContainer(SensorPropertyId _sensorPropertyId,
                                              SensorRawValueXY _sensorRawValueX,
                                              SensorColumnWidth _sensorColumnWidth,
                                              SensorRawValueXY _sensorRawValueY)
        {
            super(false);
            msensorPropertyId = _sensorPropertyId;
            msensorRawValueX = _sensorRawValueX;
            this.msensorColumnWidth = _sensorColumnWidth;
            this.msensorRawValueY = _sensorRawValueY;
        }
    }

    public interface SensorColumnStatusCallback {
        void onSensorColumnStatus(boolean transactionTimeout,
                           ApplicationParameters.SensorPropertyId SensorPropertyId,
                           ApplicationParameters.SensorRawValueXY sensorRawValueX,
                           ApplicationParameters.SensorColumnWidth  SensorColumnWidth,
                           ApplicationParameters.SensorRawValueXY SensorRawValueY);

    }
    /**
     * Requests one column of a sensor series: the property id, followed by the raw X value that
     * selects the column. With a null propertyId, RawX is not sent either and the parameter list
     * is empty.
     */
    public boolean getSensorColumn(ApplicationParameters.Address peer, ApplicationParameters.PropertyID propertyId, int RawX, SensorColumnStatusCallback _callback) {
        // The constructor argument is 4 here, where two values are appended, against 2 in the
        // requests that append only the id.
        ApplicationParameters params = new ApplicationParameters(4);
        if (propertyId != null) {
            params.append(propertyId);
            // Raw X is appended after the property id, so this order is the order the values go
            // out in.
            params.append(new SensorRawValueXY(RawX));
        }
        byte[] paramsArray;
        if (propertyId == null) {
            paramsArray = new byte[0];
        } else {
            paramsArray = params.toArray();
        }
        moblePacket packet ;
        packet = new moblePacket();
        return sendReliableCommand (packet, peer, ApplicationOpcode.SENSOR_COLUMN_GET, paramsArray, Integer.valueOf(MSG_SENSOR_COLUMN_GET), MSG_SENSOR_COLUMN_GET, new SensorColumnStatusParametersContainer(), _callback);
    }


    /**
     * Same four fields as the column container. The no-argument form is the one given to series
     * requests.
     */
    private static class SensorSeriesStatusParametersContainer extends ParametersContainer {
        final ApplicationParameters.SensorPropertyId msensorPropertyId;
        final ApplicationParameters.SensorRawValueXY msensorRawValueX;
        final ApplicationParameters.SensorColumnWidth msensorColumnWidth;
        final ApplicationParameters.SensorRawValueXY msensorRawValueY;
        SensorSeriesStatusParametersContainer() {
            super(true);
            msensorPropertyId = null;
            msensorRawValueX = null;
            msensorColumnWidth = null;
            msensorRawValueY = null;
        }

        SensorSeriesStatusParametersContainer(SensorPropertyId _sensorPropertyId,
                                              SensorRawValueXY _sensorRawValueX,
                                              SensorColumnWidth _sensorColumnWidth,
                                              SensorRawValueXY _sensorRawValueY)
        {
            super(false);
            msensorPropertyId = _sensorPropertyId;
            msensorRawValueX = _sensorRawValueX;
            this.msensorColumnWidth = _sensorColumnWidth;
            this.msensorRawValueY = _sensorRawValueY;
        }
    }

    public interface SensorSeriesStatusCallback {
        void onSensorSeriesStatus(boolean transactionTimeout,
                                    ApplicationParameters.SensorPropertyId SensorPropertyId,
                                    ApplicationParameters.SensorRawValueXY sensorRawValueX,
                                    ApplicationParameters.SensorColumnWidth  SensorColumnWidth,
                                    ApplicationParameters.SensorRawValueXY SensorRawValueY);

    }

    /**
     * Requests a sensor series under MSG_SENSOR_SERIES_GET. Only the property id goes into the
     * parameters, and a null id gives an empty list.
     */
    public boolean getSensorSeries(ApplicationParameters.Address peer, ApplicationParameters.PropertyID propertyId, int RawX, SensorSeriesStatusCallback _callback) {
        ApplicationParameters params = new ApplicationParameters(2);
        if (propertyId != null) {
            params.append(propertyId);
        }
        byte[] paramsArray;
        if (propertyId == null) {
            paramsArray = new byte[0];
        } else {
            paramsArray = params.toArray();
        }
        moblePacket packet ;
        packet = new moblePacket();
        return sendReliableCommand (packet, peer, ApplicationOpcode.SENSOR_SERIES_GET, paramsArray, Integer.valueOf(MSG_SENSOR_SERIES_GET), MSG_SENSOR_SERIES_GET, new SensorSeriesStatusParametersContainer(), _callback);
    }



    /**
     * Setting status holding one SensorDescriptor. It is null in the request-side form.
     */
    private static class SensorSettingStatusParametersContainer extends ParametersContainer {
        final ApplicationParameters.SensorDescriptor mdescriptor;

        SensorSettingStatusParametersContainer() {
            super(true);
            mdescriptor = null;
        }

        SensorSettingStatusParametersContainer(SensorDescriptor _descriptor)
        {
            super(false);
            mdescriptor = _descriptor;

        }
    }

    public interface SensorSettingStatusCallback {
        void onSensorSettingStatus(boolean transactionTimeout,
                          ApplicationParameters.SensorDescriptor sensorDescriptor);

    }

    /**
     * Requests settings for propertyId under MSG_SENSOR_SETTINGS_GET. A null id sends an empty
     * parameter list.
     */
    public boolean getSensorSettings(ApplicationParameters.Address peer, ApplicationParameters.PropertyID propertyId, SensorSettingStatusCallback _callback) {
        ApplicationParameters params = new ApplicationParameters(2);
        if (propertyId != null) {
            params.append(propertyId);
        }
        byte[] paramsArray;
        if (propertyId == null) {
            paramsArray = new byte[0];
        } else {
            paramsArray = params.toArray();
        }

        moblePacket packet ;
        packet = new moblePacket();
        return sendReliableCommand (packet, peer, ApplicationOpcode.SENSOR_SETTING_GET, paramsArray, Integer.valueOf(MSG_SENSOR_SETTINGS_GET), MSG_SENSOR_SETTINGS_GET, new SensorSettingStatusParametersContainer(), _callback);
    }

    /**
     * Cadence status with one descriptor. The no-argument form passes true and leaves the
     * descriptor null.
     */
    private static class SensorCadenceStatusParametersContainer extends ParametersContainer {

        final ApplicationParameters.SensorDescriptor mdescriptor;
        SensorCadenceStatusParametersContainer() {
            super(true);
            mdescriptor = null;
        }
        SensorCadenceStatusParametersContainer(SensorDescriptor _descriptor)
        {
            super(false);
            mdescriptor = _descriptor;

        }
    }

    public interface SensorCadenceStatusCallback {
        void onSensorCadenceStatus(boolean transactionTimeout, ApplicationParameters.SensorDescriptor mdescriptor);
    }

    /**
     * Requests the cadence of propertyId under MSG_SENSOR_CADENCE_GET. As in the other getters, a
     * null id yields an empty parameter list.
     */
    public boolean getSensorCadence(ApplicationParameters.Address peer, ApplicationParameters.PropertyID propertyId, SensorCadenceStatusCallback _callback) {
        ApplicationParameters params = new ApplicationParameters(2);
        if (propertyId != null) {
            params.append(propertyId);
        }

        byte[] paramsArray;
        if (propertyId == null) {
            paramsArray = new byte[0];
        } else {
            paramsArray = params.toArray();
        }
        moblePacket packet ;
        packet = new moblePacket();

        return sendReliableCommand (packet, peer, ApplicationOpcode.SENSOR_CADENCE_GET, paramsArray, Integer.valueOf(MSG_SENSOR_CADENCE_GET), MSG_SENSOR_CADENCE_GET, new SensorCadenceStatusParametersContainer(), _callback);
    }

    /**
     * Maps a property id to a display label. Ids with no case here, for example the temperature
     * id, return null. propertyId itself must be non-null because getValue is called on it.
     */
    private String getSensorFromPropertyId(ApplicationParameters.SensorDataPropertyId propertyId)
    {
        String sensor = null;
        switch (propertyId.getValue())
        {

            case POWER_FACTOR_SENSOR_ROPERTY_ID:
                sensor = "POWER FACTOR";
                break;
            case POWER_ACTIVE_SENSOR_ROPERTY_ID:
                sensor = "POWER ACTIVE";
                break;
            case POWER_REACTIVE_SENSOR_ROPERTY_ID:
                sensor = "POWER REACTIVE";
                break;
            case POWER_APPARENT_SENSOR_ROPERTY_ID:
                sensor = "POWER APPARENT";
                break;
            case ENERGY_ACTIVE_SENSOR_ROPERTY_ID:
                sensor = "ENERGY ACTIVE";
                break;
            case ENERGY_REACTIVE_SENSOR_ROPERTY_ID:
                sensor = "ENERGY REACTIVE";
                break;
            case ENERGY_APPARENT_SENSOR_ROPERTY_ID:
                sensor = "ENERGY APPARENT";
                break;
            case MEMS_MAGNETOMETER_SENSOR_PROPERTY_ID:
                sensor = "MAGNETOMETER";
                break;
            case MEMS_ACCELEROMETER_SENSOR_PROPERTY_ID:
                sensor = "ACCELEROMETER";
                break;
            case MEMS_GYROMETER_SENSOR_PROPERTY_ID:
                sensor = "GYROMETER";
                break;
            case ENV_PRESSURE_SENSOR_ROPERTY_ID:
                sensor = "PRESSURE SENSOR";
                break;
            case ENV_HUMIDITY_SENSOR_ROPERTY_ID:
                sensor = "HUMIDITY SENSOR";
                break;
            case CURRENT_SENSOR_ROPERTY_ID:
                sensor = "CURRENT SENSOR";
                break;
            case VOLTAGE_SENSOR_ROPERTY_ID:
                sensor = "VOLTAGE SENSOR";
                break;
        }
        return sensor;

    }


    /**
     * Descriptor status as six parallel lists, one entry per 8-byte descriptor. The fields start
     * as empty lists, so the request-side form carries empty lists rather than nulls, unlike
     * GetSensorStatusParametersContainer.
     */
    private static class SensorDescriptorStatusParametersContainer extends ParametersContainer {

        ArrayList<SensorDescriptorSensorPropertyId> pid_arr = new ArrayList<>();
        ArrayList<SensorDescriptorSensorTolerance> pTol_arr = new ArrayList<>();
        ArrayList<SensorDescriptorSensorTolerance> nTol_arr = new ArrayList<>();
        ArrayList<SensorDescriptorSensorSamplingFunction> sam_arr = new ArrayList<>();
        ArrayList<SensorDescriptorMeasureMentperiod> mp_arr = new ArrayList<>();
        ArrayList<SensorDescriptorSensorUpdateInterval> ui_arr = new ArrayList<>();

        SensorDescriptorStatusParametersContainer() {
            super(true);
        }

        /**
         * The argument order here (tolerances first, property ids last) differs from the
         * callback's order. MyHandler reads each field by name, so keep both in step when changing
         * either.
         */
        SensorDescriptorStatusParametersContainer(
                ArrayList<SensorDescriptorSensorTolerance> _ptol,
                ArrayList<SensorDescriptorSensorTolerance> _ntol,
                ArrayList<SensorDescriptorSensorSamplingFunction> _samplingFunc,
                ArrayList<SensorDescriptorMeasureMentperiod> _mentperiod,
                ArrayList<SensorDescriptorSensorUpdateInterval> _ui,
                ArrayList<SensorDescriptorSensorPropertyId> _pid
        ) {
            super(false);
            pid_arr = _pid;
            mp_arr = _mentperiod;
            ui_arr = _ui;
            sam_arr = _samplingFunc;
            pTol_arr = _ptol;
            nTol_arr= _ntol;
        }
    }

    /**
     * Receives one entry per decoded descriptor in each list, all lists the same length. The two
     * tolerance lists hold 12-bit values.
     */
    public interface SensorDescriptorStatusCallback {
        void onSensorDescriptorStatus(boolean transactionTimeout,
                ArrayList<SensorDescriptorSensorPropertyId> mpropertyId,
                ArrayList<SensorDescriptorSensorSamplingFunction> msamplingFunction,
                ArrayList<SensorDescriptorMeasureMentperiod> mmentperiod,
                ArrayList<SensorDescriptorSensorUpdateInterval> minterval,
                ArrayList<SensorDescriptorSensorTolerance> mpositiveTol,
                ArrayList<SensorDescriptorSensorTolerance> mnegativeTol);
    }

    /**
     * Requests descriptors under MSG_SENSOR_DESCRIPTOR_GET. A null propertyId sends an empty
     * parameter list. The reply arrives as SENSOR_DESCRIPTOR_STATUS.
     */
    public boolean getSensorDescriptor(ApplicationParameters.Address peer, ApplicationParameters.PropertyID propertyId, SensorDescriptorStatusCallback _callback) {
        ApplicationParameters params = new ApplicationParameters(2);
        if (propertyId != null) {
            params.append(propertyId);
        }
        byte[] paramsArray;
        if (propertyId == null) {
            paramsArray = new byte[0];
        } else {
            paramsArray = params.toArray();
        }

        moblePacket packet ;
        packet = new moblePacket();
        return sendReliableCommand (packet, peer, ApplicationOpcode.SENSOR_DESCRIPTOR_GET, paramsArray, Integer.valueOf(MSG_SENSOR_DESCRIPTOR_GET), MSG_SENSOR_DESCRIPTOR_GET, new SensorDescriptorStatusParametersContainer(), _callback);
    }

    /**
     * Sends SENSOR_DESCRIPTOR_GET with empty parameters, the same request getSensorDescriptor
     * makes for a null id. Java selects this overload over the other getSensor methods by its
     * SensorDescriptorStatusCallback parameter and the missing property id.
     */
    public boolean getSensor(ApplicationParameters.Address peer, SensorDescriptorStatusCallback _callback) {

        moblePacket packet ;
        packet = new moblePacket();
        return sendReliableCommand (packet, peer, ApplicationOpcode.SENSOR_DESCRIPTOR_GET, new byte[0], Integer.valueOf(MSG_SENSOR_DESCRIPTOR_GET), MSG_SENSOR_DESCRIPTOR_GET, new SensorDescriptorStatusParametersContainer(), _callback);
    }

    /**
     * Decodes an incoming packet. Returns true when the opcode is one of the two status replies
     * handled here. Returns false for any other opcode, and false when decoding or posting throws.
     * A decoded reply is posted only while a transaction for its code is still in mTransactions;
     * otherwise it is decoded and dropped.
     */
    @Override
    boolean newMessage(moblePacket pkt)
    {
        // Taken from the Message pool. It is sent at most once, by whichever branch finds a
        // pending transaction.
        Message message = Message.obtain();

        try {
            if (ApplicationOpcode.SENSOR_DESCRIPTOR_STATUS.equals(pkt.mOpcode)) {
                int propertyIndex = 0;
                // Byte offsets inside the first descriptor: property id at 0, positive tolerance
                // from 2, negative tolerance from 3, sampling function at 5, measurement period at
                // 6 and update interval at 7. Each offset advances by 8 per descriptor.
                int TolIndex=3,sampIndex=5,mpIndex=6,uiIndex=7,pIndex=2;
                // Each descriptor is 8 bytes, so integer division gives the count and ignores
                // leftover bytes. A 17-byte payload yields 2 descriptors and its last byte is
                // skipped. An empty payload yields none, and empty lists are delivered.
                int sensorDescriptorCount = (pkt.mParameters.length /8);
                ArrayList<SensorDescriptorSensorPropertyId> pid_arr = new ArrayList<>();
                ArrayList<SensorDescriptorSensorTolerance> pTol_arr = new ArrayList<>();
                ArrayList<SensorDescriptorSensorTolerance> nTol_arr = new ArrayList<>();
                ArrayList<SensorDescriptorSensorSamplingFunction> sam_arr = new ArrayList<>();
                ArrayList<SensorDescriptorMeasureMentperiod> mp_arr = new ArrayList<>();
                ArrayList<SensorDescriptorSensorUpdateInterval> ui_arr = new ArrayList<>();

                for (int x=0; x < sensorDescriptorCount; x++) {
                    moblePal.trace_b("Sensor descriptor moble inside loop==>");
                    SensorDescriptorSensorPropertyId pid   =   SensorDescriptorSensorPropertyId.load(pkt.mParameters, propertyIndex);
                    propertyIndex+=8;

                    SensorDescriptorSensorSamplingFunction sampling = SensorDescriptorSensorSamplingFunction.load(pkt.mParameters, sampIndex);
                    sampIndex+=8;

                    SensorDescriptorMeasureMentperiod mentperiod = SensorDescriptorMeasureMentperiod.load(pkt.mParameters, mpIndex);
                    mpIndex+=8;
                    SensorDescriptorSensorUpdateInterval interval = SensorDescriptorSensorUpdateInterval.load(pkt.mParameters, uiIndex);
                    uiIndex+=8;
                    // the two 12-bit tolerances share three bytes
                    int pSigned = (((pkt.mParameters[pIndex + 1] & 0xF)<<8) | (pkt.mParameters[pIndex] & 0xFF));
                    // Positive tolerance is byte 2, plus the low nibble of byte 3 as its top four
                    // bits. With bytes 2 to 4 equal to 0xAB, 0xCD, 0xEF this gives (0xD << 8) |
                    // 0xAB = 0xDAB.
                    SensorDescriptorSensorTolerance postol = new SensorDescriptorSensorTolerance(pSigned);
                    pIndex+=8;
                    // Negative tolerance is the high nibble of byte 3 as its low four bits, plus
                    // byte 4 shifted up four. With the same bytes this gives (0xEF << 4) | 0xC =
                    // 0xEFC. The masks keep both values within 0 to 0xFFF.
                    int nSigned = (((pkt.mParameters[TolIndex + 1] & 0xFF)<<4) | ((pkt.mParameters[TolIndex] & 0xF0)>>4));
                    SensorDescriptorSensorTolerance negtol = new SensorDescriptorSensorTolerance(nSigned);
                    TolIndex+=8;

                    // All six lists grow together, so index i in each refers to descriptor i.
                    pid_arr.add(pid);
                    sam_arr.add(sampling);
                    mp_arr.add(mentperiod);
                    ui_arr.add(interval);
                    pTol_arr.add(postol);
                    nTol_arr.add(negtol);
                }

                try {
                    // Without a pending descriptor transaction the decoded lists are discarded,
                    // yet the packet still counts as handled.
                    if (mTransactions.containsKey(MSG_SENSOR_DESCRIPTOR_GET)) {
                        // Handler.removeMessages drops any queued message with this what code, so
                        // the message sent next is the only one left for
                        // MSG_SENSOR_DESCRIPTOR_GET.
                        mHandler.removeMessages(MSG_SENSOR_DESCRIPTOR_GET);
                        message.what = MSG_SENSOR_DESCRIPTOR_GET;
                        // The arguments follow the container constructor's order, not the
                        // callback's order.
                        message.obj = new SensorDescriptorStatusParametersContainer(pTol_arr, nTol_arr, sam_arr, mp_arr, ui_arr, pid_arr);
                        mHandler.sendMessage(message);

                    }
                } catch (Exception e) {

                    return false;
                }

                return true;
            } else if (ApplicationOpcode.SENSOR_STATUS.equals(pkt.mOpcode)) {


                ApplicationParameters.SensorDataPropertyId SensorPropertyId;
                ArrayList<SensorDataLength> length_arr = new ArrayList<>();
                ArrayList<SensorDataFormat> format_arr = new ArrayList<>();
                ArrayList<SensorDataPropertyId> propId_arr = new ArrayList<>();
                ArrayList<String> data_arr = new ArrayList<>();
                int param_len = pkt.mParameters.length;
                int index = 0;
                // Walks the payload record by record. Each record is a header of step bytes
                // followed by its data, and both index and param_len move by the record's full
                // size.
                while(param_len > 0)
                {
                    ApplicationParameters.SensorDataFormat sensorDataFormat = ApplicationParameters.SensorDataFormat.load(pkt.mParameters, index);
                    ApplicationParameters.SensorDataLength  mlength ;
                    int step;

                    // Format 0 means a 2-byte header; any other format means a 3-byte header. The
                    // same length loader runs either way, and only step differs.
                    if(sensorDataFormat.getValue()==0)
                    {
                        mlength = ApplicationParameters.SensorDataLength.load(pkt.mParameters, index);
                        step = 2;
                    } else
                    {
                        mlength = ApplicationParameters.SensorDataLength.load(pkt.mParameters, index);
                        step = 3;
                    }

                    // This is the length stored in length_arr; mlength, loaded the same way,
                    // drives the step arithmetic below.
                    ApplicationParameters.SensorDataLength  msensorlength = ApplicationParameters.SensorDataLength.load(pkt.mParameters, index);
                    // The format value is passed so the loader reads the property id from the
                    // header layout that matches it.
                    SensorPropertyId = ApplicationParameters.SensorDataPropertyId.load(pkt.mParameters, index,sensorDataFormat.getValue());

                    String data_val = null;

                    // The property id decides which data bytes are read after the header and how
                    // many. The pieces are converted to strings and joined with no separator.
                    switch (SensorPropertyId.getValue())
                    {
                        case VOLTAGE_SENSOR_ROPERTY_ID:
                            ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step).toString();
                            // falls through
                        case CURRENT_SENSOR_ROPERTY_ID:
                            // a two-byte value, then its one-byte sensing duration
                            data_val = ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step).toString() ;
                            data_val = data_val + ApplicationParameters.SensorDataData.load8(pkt.mParameters, index+step + 2).toString();
                            break;
                        // Power factor is a single byte, read with load8.
                        case POWER_FACTOR_SENSOR_ROPERTY_ID:
                            data_val =ApplicationParameters.SensorDataData.load8(pkt.mParameters, index+step).toString();

                            break;
                        // These six ids read two 2-byte values, the 4 bytes after the header.
                        case POWER_ACTIVE_SENSOR_ROPERTY_ID:
                        case POWER_REACTIVE_SENSOR_ROPERTY_ID:
                        case POWER_APPARENT_SENSOR_ROPERTY_ID:
                        case ENERGY_ACTIVE_SENSOR_ROPERTY_ID:
                        case ENERGY_REACTIVE_SENSOR_ROPERTY_ID:
                        case ENERGY_APPARENT_SENSOR_ROPERTY_ID:
                            data_val = ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step).toString() ;
                            data_val = data_val + ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step+2).toString();
                            break;
                        // Motion sensors read six consecutive 2-byte values, 12 bytes in all.
                        case MEMS_MAGNETOMETER_SENSOR_PROPERTY_ID:
                        case MEMS_ACCELEROMETER_SENSOR_PROPERTY_ID:
                        case MEMS_GYROMETER_SENSOR_PROPERTY_ID:
                            data_val = ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step).toString() ;
                            data_val = data_val + ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step+2).toString();
                            data_val = data_val + ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step+4).toString();
                            data_val = data_val + ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step+6).toString();
                            data_val = data_val + ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step+8).toString();
                            data_val = data_val + ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step+10).toString();
                            break;

                            // Any other id, temperature, pressure and humidity among them, reads
                            // two 2-byte values like the power cases.
                            default:
                            data_val = ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step).toString() ;
                            data_val = data_val + ApplicationParameters.SensorDataData.load(pkt.mParameters, index+step + 2).toString();
                            break;

                    }


                    // The lists are appended before the null check below, so their entries stay
                    // aligned record by record.
                    length_arr.add(msensorlength);
                    propId_arr.add(SensorPropertyId);
                    format_arr.add(sensorDataFormat);
                    data_arr.add(data_val);
                    // Every switch branch assigns data_val, so this exit needs toString to return
                    // null. It returns without posting anything to the handler.
                    if(data_val==null)
                        return true;

                    // A record takes its length value plus the header plus one byte. For example,
                    // format 0 with length value 2 takes 2 + 2 + 1 = 5 bytes: a 2-byte header and
                    // 3 data bytes. Those 3 bytes match the 2-byte value and 1-byte duration read
                    // for a current record.
                    param_len -= (mlength.getValue() + step + 1);
                    index = index + (mlength.getValue() + step + 1);
                }


                // As in the descriptor branch, the reply is dropped unless a MSG_SENSOR_GET
                // transaction is pending. Queued messages with that code are removed before this
                // one is sent.
                if (mTransactions.containsKey(MSG_SENSOR_GET)) {
                    mHandler.removeMessages(MSG_SENSOR_GET);
                    message.what = MSG_SENSOR_GET;
                    message.obj = new GetSensorStatusParametersContainer(format_arr, length_arr, propId_arr, data_arr);
                    mHandler.sendMessage(message);
                }
                return true;
            }
        } catch (Exception e) {
            // Any exception thrown while decoding or posting makes the packet count as not
            // handled.
            return false;
        }
        // Reached for any opcode other than the two status replies.
        return false;
    }


    /**
     * Delivers posted replies to stored callbacks. It is bound to the main looper, so every
     * callback runs on the main thread.
     */
    private static class MyHandler extends Handler {

        /**
         * Held weakly so a queued message does not keep the client alive. If the client is gone
         * when the message runs, nothing is delivered.
         */
        private final WeakReference<SensorModelClient> mModel;

        MyHandler(SensorModelClient model) {
            super(Looper.getMainLooper());

            mModel = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            SensorModelClient model = mModel.get();

            // msg.obj is cast before the model is checked, so every message posted here must carry
            // a ParametersContainer.
            ParametersContainer container = (ParametersContainer)msg.obj;
            boolean transactionTimeout = container.mTimeout;
            if (model != null) {
                switch (msg.what) {
                    case MSG_SENSOR_DESCRIPTOR_GET: {
                        SensorDescriptorStatusParametersContainer parms = (SensorDescriptorStatusParametersContainer) msg.obj;
                        // Removing the entry ends the transaction. The cast assumes that only a
                        // SensorDescriptorStatusCallback is stored under this code.
                        SensorDescriptorStatusCallback callback = (SensorDescriptorStatusCallback) model.mTransactions.remove(Integer.valueOf(msg.what));
                        if (callback != null) {
                            callback.onSensorDescriptorStatus(parms.mTimeout, parms.pid_arr, parms.sam_arr, parms.mp_arr, parms.ui_arr, parms.pTol_arr, parms.nTol_arr);
                        }
                        break;
                    }
                    case MSG_SENSOR_GET:{
                        // In a reply container the four lists are parallel. In the request-side
                        // container all four are null.
                        GetSensorStatusParametersContainer parms = (GetSensorStatusParametersContainer) msg.obj;
                        // The callback stored under MSG_SENSOR_GET may be either status callback
                        // type, so it is dispatched by its type.
                        Object callback = model.mTransactions.remove(Integer.valueOf(msg.what));
                        // A callback of neither type, or null when the key holds no entry,
                        // receives nothing, and the entry has already been removed.
                        if (callback instanceof GetSensorStatusCallback) {
                            ((GetSensorStatusCallback) callback).ongetSensorStatus(parms.mTimeout, parms.mformat, parms.mlength, parms.mpropertyId, parms.mdata);
                        } else if (callback instanceof SensorStatusCallback) {
                            // The first record is passed. Its value is kept only as a string, so
                            // no SensorDataData is passed.
                            boolean has = !parms.mTimeout && parms.mformat != null && !parms.mformat.isEmpty();
                            ((SensorStatusCallback) callback).onSensorStatus(parms.mTimeout,
                                    has ? parms.mformat.get(0) : null,
                                    has ? parms.mlength.get(0) : null,
                                    has ? parms.mpropertyId.get(0) : null,
                                    null);
                        }
                        break;
                    }
                }
            }
        }
    }
}
