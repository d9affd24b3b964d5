/*
 * Holds one shared instance that keeps the parsed app configuration plus per-product family state,
 * and reads product-specific sections out of that configuration. Several lookups pick the beta or
 * rc product id array by whether the package name (the process name in getProductList) contains
 * "beta", find the given id's position there, and use that position to index a parallel array or a
 * map keyed by the position as a string. The family state is two maps keyed by product id: the
 * family lists and the selected FamilyBean, which getCurFamily joins by name. getInstance with a
 * context and setAppConfig must run before any lookup, since lookups dereference mContext and
 * appConfig without checks.
 */
package net.dalvovel.duobao.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalvovel.customdialog.bean.FamilyBean;
import net.dalvovel.nb.bean.aep.product.Product;
import net.dalvovel.nb.bean.param.AppConfig;
import net.dalvovel.nb.bean.userAuth.Family;

public class AppConfigUtils {
    /**
     * Created eagerly when the class loads, so every getInstance call returns this same object and
     * all callers share its maps and config.
     */
    static AppConfigUtils instance = new AppConfigUtils();

    /**
     * Keeps the application context from the first call that finds mContext null; contexts passed
     * on later calls are ignored.
     */
    public static AppConfigUtils getInstance(Context context) {
        if (instance.mContext == null) {
            instance.mContext = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Set from outside through setAppConfig; most readers below call methods on it directly, so it
     * must be non-null before they run.
     */
    AppConfig appConfig;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * 获取产品列表
     *
     * @return
     */
    public List<Product> getProductList() {
        // The id and name arrays are parallel: entry i of each describes the same product.
        String[] products = null, productName = null;
        Log.e("MainActivity", "app配置信息：" + appConfig.toString());
        //根据不同的版本获取不同的产品id,如果是beta版本，则调用测试环境的产品，如果是rc版本，则调用生产环境的产品
        if (mContext.getApplicationInfo().processName.contains("beta")) {
            products = appConfig.getProductIdBeta();
            productName = appConfig.getProductNameBeta();
        } else {
            products = appConfig.getProductIdRc();
            productName = appConfig.getProductNameRc();
        }
        List<Product> productList = new ArrayList<>();
        // The loop runs over the id array, so the name array must have at least as many entries or
        // an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < products.length; i++) {
            productList.add(new Product(products[i], productName[i]));
        }
        return productList;
    }

    /**
     * Returns the id as a decimal string, or "" when no current product is set or its id is zero
     * or negative; an empty id makes the family setters below return without storing.
     */
    public String getProductId() {
        if (currProductBean != null && currProductBean.getId() > 0) {
            return currProductBean.getId() + "";
        } else {
            return "";
        }
    }

    public void setCurrProductBean(Long productId, String productName) {
        // The Long goes through its decimal string into an Integer, e.g. 10086L becomes "10086"
        // and then 10086; a value beyond the int range, or a null Long (which prints as "null"),
        // makes Integer.valueOf throw NumberFormatException.
        currProductBean = new FamilyBean(Integer.valueOf(productId + ""), productName, 0);
    }

    //当前app的家的列表
    Map<String/*productId*/, List<Family>> familyMap;

    /**
     * Returns null both when no family has been stored for any product and when this product has
     * no entry; otherwise it hands back the stored list itself, so a caller's edits to it change
     * the state kept here.
     */
    public List<Family> getFamilyList(String productId) {
        if (familyMap == null) {
            return null;
        }
        return familyMap.get(productId);
    }

    /**
     * An empty id is ignored and a null id throws from isEmpty; the given list replaces any
     * earlier one for that product, and a null list may be stored.
     */
    public void setFamilyList(String productId, List<Family> familyList) {
        if (productId.isEmpty()) {
            return;
        }
        if (familyMap == null) {
            familyMap = new HashMap<>();
        }
        familyMap.put(productId, familyList);
    }

    //key:productId   value:selectName
    Map<String, FamilyBean> currFamilyBeanMap;
    /**
     * Written by setCurrProductBean and read by getProductId; clearFamilyInfo leaves it in place.
     */
    FamilyBean currProductBean;
    Context mContext;

    /**
     * Returns null whenever any step is missing: empty id, no selection map, no selection for this
     * product, or no family list. Matching is by name, not id, and the first family whose name
     * equals the selected bean's name wins.
     */
    public Family getCurFamily(String productId) {
        if (productId.isEmpty()) {
            return null;
        }
        if (currFamilyBeanMap == null) {
            return null;
        }
        FamilyBean curFamily = currFamilyBeanMap.get(productId);
        if (curFamily == null) {
            return null;
        }
        if (familyMap == null || familyMap.get(productId) == null) {
            return null;
        }
        for (Family family : familyMap.get(productId)) {
            if (family.getName().equals(curFamily.getName())) {
                return family;
            }
        }
        return null;
    }

    /**
     * Creates the map and the product's list on first use; no duplicate check is made, so adding
     * the same family twice leaves two entries.
     */
    public void addFamilyList(String productId, Family family) {
        if (productId.isEmpty()) {
            return;
        }
        if (familyMap == null) {
            familyMap = new HashMap<>();
        }
        List<Family> familyList = familyMap.get(productId);
        if (familyList == null) {
            familyList = new ArrayList<>();
            familyMap.put(productId, familyList);
        }
        familyList.add(family);
    }

    /**
     * Replaces only the first entry whose id matches; when no entry matches, nothing is added, so
     * new families must go through addFamilyList.
     */
    public void updateFamilyList(String productId, Family family) {
        if (familyMap == null) {
            return;
        }
        List<Family> familyList = familyMap.get(productId);
        if (familyList == null) {
            return;
        }
        for (int i = 0; i < familyList.size(); i++) {
            // Comparing intValue() rather than the Integer objects with == compares the numbers;
            // == on Integer compares references and can fail for values outside the boxed cache.
            if (familyList.get(i).getId().intValue() == family.getId().intValue()) {
                familyList.set(i, family);
                break;
            }
        }
    }

    /**
     * 根据家id删除家
     *
     * @param productId 产品id
     * @param id        家id
     */
    public void deleteFamilyById(String productId, Integer id) {
        if (familyMap == null) {
            return;
        }
        List<Family> familyList = familyMap.get(productId);
        if (familyList == null) {
            return;
        }
        for (Family family : familyList) {
            // Both ids are unboxed, so a null id here or on a stored family throws
            // NullPointerException.
            if (family.getId().intValue() == id.intValue()) {
                familyList.remove(family);
                // Removing from the list inside the for-each loop changes it under its iterator;
                // breaking right after the removal stops the loop before the iterator is used
                // again, which for an ArrayList would throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * 清理家信息
     */
    public void clearFamilyInfo() {
        // Each list is emptied in place before the map is dropped, so a caller still holding a
        // list from getFamilyList sees it empty as well.
        if (familyMap != null) {
            Set<String> keySets = familyMap.keySet();
            for (String key : keySets) {
                List<Family> familyList = familyMap.get(key);
                if (familyList != null) {
                    familyList.clear();
                }
            }
            familyMap.clear();
            // Setting the maps to null makes every getter return null until a setter or
            // addFamilyList creates them again.
            familyMap = null;
        }
        if (currFamilyBeanMap != null) {
            currFamilyBeanMap.clear();
            currFamilyBeanMap = null;
        }
    }

    /**
     * 根据产品的key获取当前选中的
     *
     * @param productId
     * @return
     */
    public FamilyBean getCurrFamilyBean(String productId) {
        // Same empty-id and missing-map rules as getCurFamily, but it returns the stored selection
        // bean rather than the matching Family.
        if (productId.isEmpty()) {
            return null;
        }
        if (currFamilyBeanMap == null) {
            return null;
        }
        return currFamilyBeanMap.get(productId);
    }

    /**
     * A null bean can be stored and later reads as "no selection" in getCurFamily.
     */
    public void setCurrFamilyBean(String productId, FamilyBean bean) {
        if (productId.isEmpty()) {
            return;
        }
        if (currFamilyBeanMap == null) {
            currFamilyBeanMap = new HashMap<>();
        }
        currFamilyBeanMap.put(productId, bean);
    }

    /**
     * Returns the live map, which is null until the first setCurrFamilyBean call or after
     * clearFamilyInfo.
     */
    public Map<String, FamilyBean> getCurrFamilyMap() {
        return currFamilyBeanMap;
    }

    /**
     * 配置页，根据产品id和命令字，获取对应的属性标识的列表
     *
     * @param productId
     * @param commandId
     * @return
     */
    public CopyOnWriteArrayList<String> getDisplayPropertyFlag(String productId, Integer commandId) {
        // Each display item's values are entries with an "index" string of pipe-separated command
        // ids and a "property" map; each property has a pipe-separated "productId" string and a
        // "field" map whose values are pipe strings of at least six parts. A field adds its part 3
        // when its part 5 equals commandId: with commandId 2, index "1|2" and field
        // "a|b|c|volt|e|2", "volt" is added. Returns null without display items and an empty list
        // when nothing matches.
        List<Map> displayItemList = appConfig.getDisplayItem();
        if (displayItemList == null) {
            return null;
        }
        CopyOnWriteArrayList<String> flags = new CopyOnWriteArrayList<>();
        for (Map displayItem : displayItemList) {
            Collection itemList = displayItem.values();
            for (Object displayProItem : itemList) {
                // The try sits inside the per-entry loop, so a bad cast or missing key skips only
                // the rest of that entry and the search goes on with the next one.
                try {
                    String index = (String) ((LinkedTreeMap) displayProItem).get("index");
                    // The pattern "[|]" is a character class, so the pipe is split on as a literal
                    // character instead of acting as regex alternation.
                    List<String> indexDataList = Arrays.asList(index.split("[|]"));
                    if (!indexDataList.contains(commandId + "")) {
                        continue;
                    }
                    LinkedTreeMap propertyItem = (LinkedTreeMap) ((LinkedTreeMap) displayProItem).get("property");
                    Collection itemPropertyList = propertyItem.values();
                    for (Object item : itemPropertyList) {
                        String itemProductId = (String) ((LinkedTreeMap) item).get("productId");
                        List<String> productList = Arrays.asList(itemProductId.split("[|]"));
                        if (!productList.contains(productId)) {
                            continue;
                        }
                        LinkedTreeMap field = (LinkedTreeMap) ((LinkedTreeMap) item).get("field");
                        Collection list = field.values();
                        for (Object fieldInfo : list) {
                            String[] length = ((String) fieldInfo).split("[|]");
                            if (length.length < 6) {
                                continue;
                            }
                            if (Integer.valueOf(length[5]).intValue() == commandId.intValue()) {
                                // addIfAbsent keeps each flag once, in the order first found, even
                                // when several products or fields name it.
                                flags.addIfAbsent(length[3]);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return flags;
    }

    /**
     * The product's position in the chosen id array picks the entry of channel_self at the same
     * position; null comes back when the product is not in that array.
     */
    public Map getSelfChannel(String productId) {
        if (appConfig.getChannel_self() == null) {
            return null;
        }
        String[] products = null;
        //根据不同的版本获取不同的产品id,如果是beta版本，则调用测试环境的产品，如果是rc版本，则调用生产环境的产品
        if (mContext.getApplicationInfo().packageName.contains("beta")) {
            products = appConfig.getProductIdBeta();
        } else {
            products = appConfig.getProductIdRc();
        }
        for (int i = 0; i < products.length; i++) {
            if (products[i].equals(productId)) {
                return appConfig.getChannel_self()[i];
            }
        }
        return null;
    }

    public Map getRouteChannel(String productId) {
        String[] products = null;
        //根据不同的版本获取不同的产品id,如果是beta版本，则调用测试环境的产品，如果是rc版本，则调用生产环境的产品
        if (mContext.getApplicationInfo().packageName.contains("beta")) {
            products = appConfig.getProductIdBeta();
        } else {
            products = appConfig.getProductIdRc();
        }
        for (int i = 0; i < products.length; i++) {
            if (products[i].equals(productId)) {
                return appConfig.getChannel_route()[i];
            }
        }
        return null;
    }

    /**
     * Builds channel number to (order to name) maps, both sorted by key. The self-channel block
     * names channels listed under its "phase" keys; the route block then walks channels base_ch up
     * to base_ch + count * number of phases. Within each group of phases the N position is hidden
     * or named as a total of the three channels beside it, and every other channel is numbered in
     * turn after base_coil_num.
     */
    public TreeMap<Integer/*ch_id*/, TreeMap<Integer/*ch*/, String/*name*/>> getSubRouteNames(String productId) {
        //子路名
        TreeMap<Integer, TreeMap<Integer, String>> subRouteNames = new TreeMap<>();
        /************这里配置的是独立采控器的数据，不用于总路上的子路配置*****************/
        //先获取独立采控器配置
        Map selfChannel = getSelfChannel(productId);
        // A missing "edit" value counts as not editable, so the self-channel block is skipped.
        Boolean selfEdit = (Boolean) selfChannel.get("edit");
        if (selfEdit != null && selfEdit && selfChannel.containsKey("phase")) {
            String[] phases = ((String) selfChannel.get("phase")).split("[|]");
            for (int i = 0; i < phases.length; i++) {
                LinkedTreeMap phaseMap = (LinkedTreeMap) selfChannel.get(phases[i]);
                // The channel number is kept as a string under "ch" in the config and parsed here.
                Integer chId = Integer.valueOf((String) phaseMap.get("ch"));
                TreeMap<Integer/*ch*/, String/*name*/> physicalName = subRouteNames.get(chId);
                if (physicalName == null) {
                    physicalName = new TreeMap<>();
                    subRouteNames.put(chId, physicalName);
                }
                // The inner key is the phase's position in the "phase" list, so for "A|B|C" the
                // channels get keys 0, 1 and 2.
                physicalName.put(i, "分路" + phaseMap.get("name"));
            }
        }
        /************这里的处理逻辑是总路下的子路配置********************/
        //后获取多回路配置
        Map routeChannel = getRouteChannel(productId);
        //相别分类
        String phasesStr = (String) routeChannel.get("phase");
        String[] phases = phasesStr.split("[|]");
        //如果包含N则需要获取对应的是第几个
        Integer zhi = null;
        Boolean edit = null;
        // The test is on the whole string, but zhi is set only when one split element is exactly
        // "N"; if none is, zhi stays null and every channel is numbered.
        if (phasesStr.contains("N")) {
            edit = (Boolean) routeChannel.get("editN");
            for (int i = 0; i < phases.length; i++) {
                if ("N".equals(phases[i])) {
                    zhi = i;
                    break;
                }
            }
        }
        //起始回路
        int startCh = Integer.valueOf(routeChannel.get("base_ch").toString());
        int baseCoil = 0;
        // Optional offset added to every route number; absent means numbering starts at 1.
        if (routeChannel.get("base_coil_num") != null) {
            baseCoil = Integer.valueOf(routeChannel.get("base_coil_num").toString());
        }
        //回路数
        int count = Integer.valueOf(routeChannel.get("count").toString());
        //结束回路
        Integer endCh = startCh + count * phases.length;
        // Counts only non-N channels, so the route numbers skip the N positions.
        int usefulCount = 0;
        for (int i = startCh; i < endCh; i++) {
            String phaseName = null;
            if (zhi != null) {
                // With "A|B|C|N", base_ch 10, count 2, base_coil_num 0 and editN true: channels
                // 10, 11 and 12 get 分路1 to 分路3, channel 13 gets "1、2、3总", channels 14 to 16 get
                // 分路4 to 分路6, and 17 gets "4、5、6总".
                if (isNChannel(i, startCh, phases, zhi)) {
                    //N相回路不可编辑时不显示
                    if (edit == null || !edit) {
                        continue;
                    }
                    // N first in the group names the three channels that follow, so numbers count
                    // up from usefulCount + 1; N last names the three already counted, so they end
                    // at usefulCount. Other N positions keep phaseName null and null is stored.
                    if (zhi == 0) {
                        phaseName = (usefulCount + baseCoil + 1) + "、" + (usefulCount + baseCoil + 2) + "、" + (usefulCount + baseCoil + 3) + "总";
                    } else if (zhi == 3) {
                        phaseName = (usefulCount + baseCoil - 2) + "、" + (usefulCount + baseCoil - 1) + "、" + (usefulCount + baseCoil) + "总";
                    }
                } else {
                    usefulCount++;
                    phaseName = "分路" + (usefulCount + baseCoil);
                }
            } else {
                usefulCount++;
                phaseName = "分路" + (usefulCount + baseCoil);
            }
            TreeMap<Integer/*ch*/, String/*name*/> physicalName = subRouteNames.get(i);
            if (physicalName == null) {
                physicalName = new TreeMap<>();
                subRouteNames.put(i, physicalName);
            }
            // Each new name takes the key after the current last key, so a channel already filled by the self channel
            // block above gets its next name appended instead of replacing the old one.
            physicalName.put(physicalName.isEmpty() ? 0 : physicalName.lastKey() + 1, phaseName);
        }
        return subRouteNames;
    }

    /**
     * diff - chCount * (diff / chCount) is the remainder of diff by chCount for non-negative diff;
     * e.g. channel 17, start 10 and 4 phases give diff 7, quotient 1 and remainder 3, which equals
     * zhi 3, so true.
     */
    private boolean isNChannel(int f_channel, int start_ch, String[] phases, Integer zhi) {
        int diff = f_channel - start_ch;
        int chCount = phases.length;
        int mod = diff / chCount;
        int channel = diff - chCount * mod;
        return channel == zhi;
    }

    /**
     * Only the first history entry is read; its "engergy" map is keyed by the product's position
     * as a string, so the second product in the id array reads key "1".
     */
    public Map<String, Object> getShowEnergy(String productId) {
        if (appConfig.getHistory() == null) {
            return null;
        }
        String[] products;
        //根据不同的版本获取不同的产品id,如果是beta版本，则调用测试环境的产品，如果是rc版本，则调用生产环境的产品
        if (mContext.getApplicationInfo().packageName.contains("beta")) {
            products = appConfig.getProductIdBeta();
        } else {
            products = appConfig.getProductIdRc();
        }
        for (int i = 0; i < products.length; i++) {
            if (products[i].equals(productId)) {
                Map displayItem = appConfig.getHistory().get(0);
                Map proMap = (Map) displayItem.get("engergy");
                if (proMap != null) {
                    return (Map) proMap.get(i + "");
                }
            }
        }
        return null;
    }

    /**
     * Same position-keyed lookup as getShowEnergy, reading the "eventLog" map of the first history
     * entry.
     */
    public Map<String, Object> getShowEventLog(String productId) {
        if (appConfig.getHistory() == null) {
            return null;
        }
        String[] products;
        //根据不同的版本获取不同的产品id,如果是beta版本，则调用测试环境的产品，如果是rc版本，则调用生产环境的产品
        if (mContext.getApplicationInfo().packageName.contains("beta")) {
            products = appConfig.getProductIdBeta();
        } else {
            products = appConfig.getProductIdRc();
        }
        for (int i = 0; i < products.length; i++) {
            if (products[i].equals(productId)) {
                Map displayItem = appConfig.getHistory().get(0);
                Map proMap = (Map) displayItem.get("eventLog");
                if (proMap != null) {
                    return (Map) proMap.get(i + "");
                }
            }
        }
        return null;
    }

    /**
     * Same position-keyed lookup, reading the "daily_statistics" map.
     */
    public Map<String, Object> getShowDailyStatistics(String productId) {
        if (appConfig.getHistory() == null) {
            return null;
        }
        String[] products;
        //根据不同的版本获取不同的产品id,如果是beta版本，则调用测试环境的产品，如果是rc版本，则调用生产环境的产品
        if (mContext.getApplicationInfo().packageName.contains("beta")) {
            products = appConfig.getProductIdBeta();
        } else {
            products = appConfig.getProductIdRc();
        }
        for (int i = 0; i < products.length; i++) {
            if (products[i].equals(productId)) {
                Map displayItem = appConfig.getHistory().get(0);
                Map proMap = (Map) displayItem.get("daily_statistics");
                if (proMap != null) {
                    return (Map) proMap.get(i + "");
                }
            }
        }
        return null;
    }

    /**
     * The value is cast to Double, the type Gson gives JSON numbers held in untyped maps, so a
     * config value of 4 arrives as 4.0 and returns 4; the default is 4 when the key is absent.
     */
    public Integer getHourPointCnt() {
        Map displayItem = appConfig.getHistory().get(0);
        Object cnt = displayItem.get("hour_point_cnt");
        if (cnt != null) {
            return ((Double) cnt).intValue();
        }
        return 4;
    }

    /**
     * Searches the rc ids first and then the beta ids, using either position to index
     * sampling_config, so that array must line up with both id arrays whatever the build.
     */
    public Map getSamplingConfig(String productId) {
        if (appConfig.getSampling_config() != null) {
            for (int i = 0; i < appConfig.getProductIdRc().length; i++) {
                if (appConfig.getProductIdRc()[i].equals(productId)) {
                    return appConfig.getSampling_config()[i];
                }
            }
            for (int i = 0; i < appConfig.getProductIdBeta().length; i++) {
                if (appConfig.getProductIdBeta()[i].equals(productId)) {
                    return appConfig.getSampling_config()[i];
                }
            }
        }
        return null;
    }

    /**
     * Same position-keyed lookup, reading the "daily_curve" map.
     */
    public Map<String, Object> getShowDailyCurve(String productId) {
        if (appConfig.getHistory() == null) {
            return null;
        }
        String[] products;
        //根据不同的版本获取不同的产品id,如果是beta版本，则调用测试环境的产品，如果是rc版本，则调用生产环境的产品
        if (mContext.getApplicationInfo().packageName.contains("beta")) {
            products = appConfig.getProductIdBeta();
        } else {
            products = appConfig.getProductIdRc();
        }
        for (int i = 0; i < products.length; i++) {
            if (products[i].equals(productId)) {
                Map displayItem = appConfig.getHistory().get(0);
                Map proMap = (Map) displayItem.get("daily_curve");
                if (proMap != null) {
                    return (Map) proMap.get(i + "");
                }
            }
        }
        return null;
    }

    /**
     * The product's position in the chosen id array indexes the remoteControl array.
     */
    public Map getRemoteControl(String productId) {
        if (appConfig.getRemoteControl() == null) {
            return null;
        }
        String[] products;
        //根据不同的版本获取不同的产品id,如果是beta版本，则调用测试环境的产品，如果是rc版本，则调用生产环境的产品
        if (mContext.getApplicationInfo().packageName.contains("beta")) {
            products = appConfig.getProductIdBeta();
        } else {
            products = appConfig.getProductIdRc();
        }
        for (int i = 0; i < products.length; i++) {
            if (products[i].equals(productId)) {
                return appConfig.getRemoteControl()[i];
            }
        }
        return null;
    }

    /**
     * 根据冻结命令字的标识，
     * 产品id来获取指定的冻结命令字
     *
     * @param productId
     * @param flag      命令字的服务标识
     */
    public Map getFreezeItemByFlag(String productId, String flag) {
        //获取命令字
        Integer commandId = null;
        // The command id is the flag's position in the service identify list, the reverse of
        // getServerIdentify.
        for (int i = 0; i < appConfig.getServiceIdentify().size(); i++) {
            if (appConfig.getServiceIdentify().get(i).equals(flag)) {
                commandId = i;
                break;
            }
        }
        if (commandId == null) {
            return null;
        }
        if (appConfig.getFreezeCommand() == null) {
            return null;
        }
        for (Map displayItem : appConfig.getFreezeCommand()) {
            Collection itemList = displayItem.values();
            for (Object item : itemList) {
                LinkedTreeMap times = (LinkedTreeMap) item;
                String index = (String) times.get("index");
                List<String> indexDataList = Arrays.asList(index.split("[|]"));
                // Only the first pipe-separated value of "index" is compared, so "3|5" matches
                // command 3 but not 5.
                if (commandId.intValue() != Integer.valueOf(indexDataList.get(0)).intValue())
                    continue;
                LinkedTreeMap propertyItem = (LinkedTreeMap) times.get("property");
                Collection itemPropertyList = propertyItem.values();
                for (Object pItem : itemPropertyList) {
                    String itemProductId = (String) ((LinkedTreeMap) pItem).get("productId");
                    List<String> productList = Arrays.asList(itemProductId.split("[|]"));
                    if (!productList.contains(productId)) {
                        continue;
                    }
                    // Returns the whole property entry of the first product match, not only a part
                    // of it.
                    return (LinkedTreeMap) pItem;
                }
            }
        }
        return null;
    }

    public Map<String, Double> getDisplayItemSendInterval(String productId) {
        // Reads only the "CMD1" entry of the first display item and returns the "sendInterval" map
        // of the first property whose product list contains the id.
        Map times = (Map) appConfig.getDisplayItem().get(0).get("CMD1");
        Map propertyItem = (Map) times.get("property");
        for (Object item : propertyItem.keySet()) {
            String itemProductId = (String) ((Map) propertyItem.get(item)).get("productId");
            List<String> productList = Arrays.asList(itemProductId.split("[|]"));
            if (!productList.contains(productId)) {
                continue;
            }
            return (Map) ((Map) propertyItem.get(item)).get("sendInterval");
        }
        return null;
    }

    /**
     * Searches rc ids before beta ids; productId.equals is called first, so a null id throws
     * NullPointerException.
     */
    public Long getTTL(String productId) {
        for (int i = 0; i < appConfig.getProductIdRc().length; i++) {
            if (productId.equals(appConfig.getProductIdRc()[i])) {
                return appConfig.getCommand_ttl()[i];
            }
        }
        for (int i = 0; i < appConfig.getProductIdBeta().length; i++) {
            if (productId.equals(appConfig.getProductIdBeta()[i])) {
                return appConfig.getCommand_ttl()[i];
            }
        }
        return null;
    }

    /**
     * 获取参数设置的数据
     *
     * @param self true为独立采控器，false为总采控器
     * @return
     */
    public Map getParamSetting(String productId, boolean self) {
        // A LinkedTreeMap keeps insertion order, so the result lists settings in config order; it
        // is never null and is empty when there are no settings.
        Map rMap = new LinkedTreeMap();
        LinkedTreeMap proMap = (LinkedTreeMap) appConfig.getParamSetting();
        if (proMap == null) {
            return rMap;
        }
        Set<String> keys = proMap.keySet();
        for (String key : keys) {
            Boolean subFlag;
            // self chooses which flag a setting needs, "self" or "subRoute"; a missing flag
            // excludes the setting.
            if (self) {
                subFlag = (Boolean) ((LinkedTreeMap) proMap.get(key)).get("self");
            } else {
                subFlag = (Boolean) ((LinkedTreeMap) proMap.get(key)).get("subRoute");
            }
            if (subFlag != null && subFlag) {
                String[] products = ((String) ((LinkedTreeMap) proMap.get(key)).get("productId")).split("[|]");
                List<String> productList = Arrays.asList(products);
                if (!productList.contains(productId))
                    continue;
                rMap.put(key, proMap.get(key));
            }
        }
        return rMap;
    }

    /**
     * 获得功能设置的数据
     *
     * @param self true为独立采控器，false为总采控器
     * @return
     */
    public Map getFunctionSetting(String productId, boolean self) {
        // Same filtering as getParamSetting, applied to the function settings.
        Map rMap = new LinkedTreeMap();
        LinkedTreeMap proMap = (LinkedTreeMap) appConfig.getFunctionSetting();
        if (proMap == null) {
            return rMap;
        }
        Set<String> keys = proMap.keySet();
        for (String key : keys) {
            Boolean subFlag;
            if (self) {
                subFlag = (Boolean) ((LinkedTreeMap) proMap.get(key)).get("self");
            } else {
                subFlag = (Boolean) ((LinkedTreeMap) proMap.get(key)).get("subRoute");
            }
            if (subFlag != null && subFlag) {
                String[] products = ((String) ((LinkedTreeMap) proMap.get(key)).get("productId")).split("[|]");
                List<String> productList = Arrays.asList(products);
                if (!productList.contains(productId))
                    continue;
                rMap.put(key, proMap.get(key));
            }
        }
        return rMap;
    }

    public String getServerIdentify(String productId, Integer commandId) {
        // The result depends only on commandId used as a position in the service identify list; a
        // position outside the list throws IndexOutOfBoundsException.
        return appConfig.getServiceIdentify().get(commandId);
    }

    public String getServerRspIdentify(String productId, Integer rspCmdId) {
        // Likewise looks up only by position in the response identify list.
        return appConfig.getServiceRspIdentify().get(rspCmdId);
    }

    /**
     * Maps each phase's "ch" string to the first pipe part of its "fieldSuffix"; e.g. phase A with
     * ch "1" and fieldSuffix "_a|x" yields "1" to "_a". Phases without their own entry are
     * skipped.
     */
    public Map<String/*channel*/, String/*相别*/> getPhaseSuffixMap(String productId) {
        Map<String, String> phaseMap = new HashMap<>();
        Map selfChannelMap = getSelfChannel(productId);
        String phaseStrings = (String) selfChannelMap.get("phase");
        if (phaseStrings != null) {
            String[] phases = phaseStrings.split("[|]");
            for (int i = 0; i < phases.length; i++) {
                LinkedTreeMap phaseMap_ = (LinkedTreeMap) selfChannelMap.get(phases[i]);
                if (phaseMap_ != null) {
                    String[] split = ((String) phaseMap_.get("fieldSuffix")).split("[|]");
                    phaseMap.put((String) phaseMap_.get("ch"), split[0]);
                }
            }
        }
        return phaseMap;
    }

    /**
     * True for four phases that include "N" or three phases without it: "A|B|C|N" and "A|B|C" give
     * true, "A|N" gives false, and a missing "phase" gives false.
     */
    public boolean isThreePhaseType(String productId) {
        Map selfChannelMap = getSelfChannel(productId);
        String phaseStrings = (String) selfChannelMap.get("phase");
        if (phaseStrings != null) {
            String[] phases = phaseStrings.split("[|]");
            List<String> phaseList = Arrays.asList(phases);
            boolean threePhaseNo = phaseList.contains("N") && phaseList.size() == 4;//三相四线
            boolean threePhase = !phaseList.contains("N") && phaseList.size() == 3;//三相
            if (threePhaseNo || threePhase) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Long id is compared as its decimal string, rc ids first and then beta ids, and either
     * position indexes the productWeb array.
     */
    public Map getProductWebByProduct(Long productId) {
        for (int i = 0; i < appConfig.getProductIdRc().length; i++) {
            if (appConfig.getProductIdRc()[i].equals(productId + "")) {
                return appConfig.getProductWeb()[i];
            }
        }
        for (int i = 0; i < appConfig.getProductIdBeta().length; i++) {
            if (appConfig.getProductIdBeta()[i].equals(productId + "")) {
                return appConfig.getProductWeb()[i];
            }
        }
        return null;
    }

}
