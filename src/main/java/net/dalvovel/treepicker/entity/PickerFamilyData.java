/*
 * Keeps the data and selection state for a picker of up to four levels. The top level is a
 * LevelRoot list, and levels two to four are LevelData maps from parent to children. getCurrDatas
 * supplies the rows of a level given the id chosen one level up, and the four selected beans
 * record the path picked. clearSelectBean drops choices below a level, and getSelectBean and
 * getSelectIndex report the deepest choice.
 */
package net.dalvovel.treepicker.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PickerFamilyData {

    private LevelRoot mFirstDatas; //保存第一级所有数据
    private LevelData mSecondDatas; //保存第二级所有数据
    private LevelData mThirdDatas; //保存第三级所有数据
    private LevelData mFourthDatas; //保存第四级所有数据
    private DataBean initialBean = null; //保存初始选中数据
    private DataBean firstBean = null;//保存第一级选中数据
    private DataBean secondBean = null;//保存第二级选中数据
    private DataBean thirdBean = null;//保存第三级选中数据
    private DataBean fourthBean = null;//保存第四级选中数据
    private String pickerTitleName = ""; //头部标题
    /**
     * Stored and returned as given; nothing in this class limits it to four.
     */
    private int height = 0;//最大显示的级数
    private String phone;
    public PickerFamilyData(String phone) {
        this.phone = phone;
    }
    /**
     * 查看选中级所有子项数据
     *
     * @param mIndex
     *            级数
     * @param selectId
     *            选中Id
     * @return 该级下的所有子项数据
     */
    public List<DataBean> getCurrDatas(int mIndex, int selectId) {
        List<DataBean> currDatas = new ArrayList<>();
        switch (mIndex) {
            case 1: // 就是所有一级信息，没有父类
                if (mFirstDatas != null) {
                    currDatas = mFirstDatas.getRepData().getOne();
                }
                break;

            case 2:
                if (mSecondDatas != null && mSecondDatas.getRepData().getData() !=null) {
                    Set<DataBean> key = mSecondDatas.getRepData().getData().keySet();
                    for (DataBean dataBean : key) {
                        if (dataBean.getId() == selectId) {
                            currDatas = mSecondDatas.getRepData().getData().get(dataBean);
                            break;
                        }
                    }
                }
                break;
            case 3:
                if (mThirdDatas != null && mThirdDatas.getRepData().getData() != null) {
                    Set<DataBean> key = mThirdDatas.getRepData().getData().keySet();
                    for (DataBean dataBean : key) {
                        if (dataBean.getId() == selectId) {
                            currDatas = mThirdDatas.getRepData().getData().get(dataBean);
                            break;
                        }
                    }
                }
                break;
            case 4:
                if (mFourthDatas != null && mFourthDatas.getRepData().getData() != null) {
                    Set<DataBean> key = mFourthDatas.getRepData().getData().keySet();
                    for (DataBean dataBean : key) {
                        if (dataBean.getId() == selectId) {
                            currDatas = mFourthDatas.getRepData().getData().get(dataBean);
                            break;
                        }
                    }
                }
                break;
        }

        return currDatas;
    }
    // 获得初始选中的级对象
    public DataBean getInitialBean() {
        return initialBean;
    }

    //设置初始选中的级对象
    public void setInitSelectBean(int id, String name ,String parentId) {
        initialBean = new DataBean(id,name,parentId);
        firstBean = new DataBean(id,name,parentId);
    }

    /**
     * 清空之前点击过的信息
     */
    public void clearSelectBean(int level) {
        switch (level){
            case 0:
                firstBean = null;
                secondBean = null;
                thirdBean = null;
                break;
            case 1:
                secondBean = null;
                thirdBean = null;
                break;
            case 2:
                thirdBean = null;
                break;
            case 3:
                break;
            default:
                return;
        }
        fourthBean = null;
    }

    /**
     * 获得选中的级
     */
    public DataBean getSelectBean() {
        if (fourthBean != null){
            return fourthBean;
        }
        if (thirdBean != null){
            return thirdBean;
        }
        if (secondBean != null){
            return secondBean;
        }
        if (firstBean != null){
            return firstBean;
        }
        return null;
    }

    /**
     * 获取选中的是第几级
     */
    public Integer getSelectIndex() {
        if (fourthBean != null){
            return 4;
        }
        if (thirdBean != null){
            return 3;
        }
        if (secondBean != null){
            return 2;
        }
        if (firstBean != null){
            return 1;
        }
        return 0;
    }

    /**
     * 获得标题
     */
    public String getPickerTitleName() {
        return pickerTitleName;
    }

    /**
     * 获得级数
     */
    public int getHeight(){return height;}

    public void setHeight(int height){this.height = height;}

    public LevelRoot getFirstDatas() {
        return mFirstDatas;
    }

    public void setFirstDatas(LevelRoot firstDatas) {
        this.mFirstDatas = firstDatas;
    }

    public LevelData getSecondDatas() {
        return mSecondDatas;
    }

    public void setSecondDatas(LevelData secondDatas) {
        this.mSecondDatas = secondDatas;
    }

    public LevelData getThirdDatas() {
        return mThirdDatas;
    }

    public void setThirdDatas(LevelData thirdDatas) {
        this.mThirdDatas = thirdDatas;
    }

    public LevelData getFourthDatas() {
        return mFourthDatas;
    }

    public void setFourthDatas(LevelData fourthDatas) {
        this.mFourthDatas = fourthDatas;
    }

    public DataBean getFirstBean() {
        return firstBean;
    }

    public void setFirstBean(DataBean firstBean) {
        this.firstBean = firstBean;
    }

    public DataBean getSecondBean() {
        return secondBean;
    }

    public void setSecondBean(DataBean secondBean) {
        this.secondBean = secondBean;
    }

    public DataBean getThirdBean() {
        return thirdBean;
    }

    public void setThirdBean(DataBean thirdBean) {
        this.thirdBean = thirdBean;
    }

    public DataBean getFourthBean() {
        return fourthBean;
    }

    public void setFourthBean(DataBean fourthBean) {
        this.fourthBean = fourthBean;
    }
}
