/*
 * Holds the state behind a control-word screen: four integer bit-field words and ten LiveData
 * values for the alarm, trip, tripTest and afterCur switches. reset, which the constructor also
 * runs, restores both to fixed defaults. updateWordOne to updateWordFour clear chosen bit
 * positions and OR in a new value, while the setters replace a word outright. updateAlarm,
 * updateTrip, updateTripTest and updateAfterCur re-post the current LiveData values so observers
 * redraw even when nothing changed.
 */
package net.dalvovel.duobao.fragment.node_subinfo.control;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ControlWordViewModel_Display extends ViewModel {

    public class ControlWordStruct_Display {
        public List<Object> word;
    }


    //网络控制
    private Integer wordOne;
    /**
     * Like wordOne, these hold bit flags changed through the updateWord methods, their setters and
     * reset.
     */
    private Integer wordTwo;
    private Integer wordThree;
    private Integer wordFour;

    //告警控制字1（重合闸）
    private final MutableLiveData<Integer> alarm_one_LiveData = new MutableLiveData<>();
    //跳闸控制字（重合闸）
    private final MutableLiveData<Integer> trip_one_LiveData  = new MutableLiveData<>();
    //模拟试跳控制字
    private final MutableLiveData<Integer> tripTest_one_LiveData = new MutableLiveData<>();
    //重合闸后加速控制字
    private final MutableLiveData<Integer> afterCur_one_LiveData = new MutableLiveData<>();

    //告警控制字2（防孤岛故障）
    private final MutableLiveData<Integer> alarm_two_LiveData = new MutableLiveData<>();
    //跳闸控制字2（防孤岛故障）
    private final MutableLiveData<Integer> trip_two_LiveData  = new MutableLiveData<>();

    //告警控制字3（防孤岛正常）
    private final MutableLiveData<Integer> alarm_three_LiveData = new MutableLiveData<>();
    //跳闸控制字3（防孤岛正常）
    private final MutableLiveData<Integer> trip_three_LiveData  = new MutableLiveData<>();

    //模拟试跳控制字3（防孤岛正常）
    private final MutableLiveData<Integer> tripTest_three_LiveData = new MutableLiveData<>();
    //重合闸后加速控制字3（防孤岛正常）
    private final MutableLiveData<Integer> afterCur_Four_LiveData  = new MutableLiveData<>();



    /**
     * reset uses LiveData.setValue, which must run on the main thread, so the view model has to be
     * created there.
     */
    public ControlWordViewModel_Display(){
        reset();
    }

    public void updateAlarm(){
        // postValue hands the unchanged value back on the main thread, which still counts as a new
        // version, so active observers are called again.
        alarm_one_LiveData.postValue(alarm_one_LiveData.getValue());
        alarm_two_LiveData.postValue(alarm_two_LiveData.getValue());
        alarm_three_LiveData.postValue(alarm_three_LiveData.getValue());
    }


    public void updateTrip(){
        trip_one_LiveData.postValue(trip_one_LiveData.getValue());
        trip_two_LiveData.postValue(trip_two_LiveData.getValue());
        trip_three_LiveData.postValue(trip_three_LiveData.getValue());
    }

    public void updateTripTest(){
        tripTest_one_LiveData.postValue(tripTest_one_LiveData.getValue());
        tripTest_three_LiveData.postValue(tripTest_three_LiveData.getValue());
    }

    public void updateAfterCur(){
        afterCur_one_LiveData.postValue(afterCur_one_LiveData.getValue());
        afterCur_Four_LiveData.postValue(afterCur_Four_LiveData.getValue());
    }

    /**
     * Words are restored with plain assignments and LiveData with setValue. The defaults are 0x06
     * for wordOne, 0x02 for trip_one and 0x04 for afterCur_one, and 0 for everything else.
     */
    public void reset(){
        wordOne = 0x06;//（位1：允许软件通信控制允许合闸1，位2：允许软件通信发遥控允许跳闸1）
        wordTwo = 0x00;//字2 从机返回各类数据后要置“0”。
        wordThree = 0x00;//字3 从机返回各类数据后要置“0”。
        wordThree = 0x00;
        wordFour = 0x00;//字4 从机返回各类数据后清零，不清零不会再变化。

        alarm_one_LiveData.setValue(0x00);
        alarm_two_LiveData.setValue(0x00);
        alarm_three_LiveData.setValue(0x00);

        trip_one_LiveData.setValue(0x02);
        trip_two_LiveData.setValue(0x00);
        trip_three_LiveData.setValue(0x00);

        tripTest_one_LiveData.setValue(0x00);
        tripTest_three_LiveData.setValue(0x00);

        afterCur_one_LiveData.setValue(0x04);
        afterCur_Four_LiveData.setValue(0x00);
    }

    //告警设定
    public void updateWordOne(int setValue,Integer...nBitNos) {
        // The listed bit numbers form a mask; those bits are cleared and setValue is ORed in
        // unshifted, so it must already be in position. For example, with wordOne = 0x06,
        // updateWordOne(0x00, 1) gives a mask of 0x02 and a result of 0x04, and
        // updateWordOne(0x02, 1) then restores 0x06.
        int nWorkBit = 0x00;
        // With no bit numbers the mask stays 0 and setValue is only ORed in. Java shifts use the
        // low five bits of the count, so bit numbers are meaningful only from 0 to 31.
        Iterator<Integer> it = Arrays.asList(nBitNos).iterator();
        while (it.hasNext()) {
            //遍历每一个待设定的位号
            nWorkBit |= (1 << it.next());
        }
        //清除待设定的位号
        wordOne &= ~nWorkBit;
        //设定值改为对应值
        wordOne |= setValue;

    }

    //告警设定
    public void updateWordTwo(int setValue,Integer...nBitNos) {
        // Same clear-then-OR step as updateWordOne, applied to wordTwo.
        int nWorkBit = 0x00;
        Iterator<Integer> it = Arrays.asList(nBitNos).iterator();
        while (it.hasNext()) {
            //遍历每一个待设定的位号
            nWorkBit |= (1 << it.next());
        }
        //清除待设定的位号
        wordTwo &= ~nWorkBit;
        //设定值改为对应值
        wordTwo |= setValue;

    }

    //告警设定
    public void updateWordThree(int setValue,Integer...nBitNos) {
        // Same clear-then-OR step as updateWordOne, applied to wordThree.
        int nWorkBit = 0x00;
        Iterator<Integer> it = Arrays.asList(nBitNos).iterator();
        while (it.hasNext()) {
            //遍历每一个待设定的位号
            nWorkBit |= (1 << it.next());
        }
        //清除待设定的位号
        wordThree &= ~nWorkBit;
        //设定值改为对应值
        wordThree |= setValue;

    }

    //告警设定
    public void updateWordFour(int setValue,Integer...nBitNos) {
        // Same clear-then-OR step as updateWordOne, applied to wordFour, which reset and this
        // method are the only ones to change.
        int nWorkBit = 0x00;
        Iterator<Integer> it = Arrays.asList(nBitNos).iterator();
        while (it.hasNext()) {
            //遍历每一个待设定的位号
            nWorkBit |= (1 << it.next());
        }
        //清除待设定的位号
        wordFour &= ~nWorkBit;
        //设定值改为对应值
        wordFour |= setValue;

    }

    /**
     * setWordOne, setWordTwo and setWordThree keep the word that the device reported, so a switch
     * that changes one bit sends the device's other bits back as they are. setWordFour ignores its
     * argument, so word four changes only through reset and updateWordFour.
     */
    public void setWordOne(Integer wordOne) {
        this.wordOne = wordOne;
    }

    public void setWordTwo(Integer wordTwo) {
        this.wordTwo = wordTwo;
    }

    public void setWordThree(Integer wordThree) {
        this.wordThree = wordThree;
    }

    public void setWordFour(Integer wordFour) {
    }

    public Integer getWordOne() {
        return wordOne;
    }

    public Integer getWordTwo() {
        return wordTwo;
    }

    public Integer getWordThree() {
        return wordThree;
    }

    public Integer getWordFour() {
        return wordFour;
    }

    /**
     * Each getter hands out the mutable LiveData itself, so a caller can observe it or set its
     * value directly.
     */
    public MutableLiveData<Integer> getAlarm_one_LiveData() {
        return alarm_one_LiveData;
    }

    public MutableLiveData<Integer> getTrip_one_LiveData() {
        return trip_one_LiveData;
    }

    public MutableLiveData<Integer> getTripTest_one_LiveData() {
        return tripTest_one_LiveData;
    }

    public MutableLiveData<Integer> getAfterCur_one_LiveData() {
        return afterCur_one_LiveData;
    }

    public MutableLiveData<Integer> getAlarm_two_LiveData() {
        return alarm_two_LiveData;
    }

    public MutableLiveData<Integer> getTrip_two_LiveData() {
        return trip_two_LiveData;
    }

    public MutableLiveData<Integer> getAlarm_three_LiveData() {
        return alarm_three_LiveData;
    }

    public MutableLiveData<Integer> getTrip_three_LiveData() {
        return trip_three_LiveData;
    }

    public MutableLiveData<Integer> getTripTest_three_LiveData() {
        return tripTest_three_LiveData;
    }

    public MutableLiveData<Integer> getAfterCur_Four_LiveData() {
        return afterCur_Four_LiveData;
    }
}
