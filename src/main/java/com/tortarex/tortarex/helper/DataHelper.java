package com.tortarex.tortarex.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Local data for the city picker.
 */
public class DataHelper {

    /**
     * 城市列表（拼音），按字母排序，so the entries of one first letter stand together and the
     * first one of each letter starts its section. No city's pinyin starts with I, U or V.
     */
    private static final String[] CITIES = {
            "Aba", "Anqing", "Anshan", "Anyang",
            "Baoding", "Baotou", "Beihai", "Beijing", "Bengbu",
            "Changchun", "Changsha", "Changzhou", "Chengdu", "Chongqing",
            "Dalian", "Datong", "Dongguan",
            "Enshi", "Ezhou",
            "Foshan", "Fuzhou",
            "Ganzhou", "Guangzhou", "Guilin", "Guiyang",
            "Haerbin", "Haikou", "Handan", "Hangzhou", "Hefei", "Huizhou",
            "Jiaxing", "Jilin", "Jinan", "Jinhua", "Jiujiang",
            "Kaifeng", "Kunming",
            "Langfang", "Lanzhou", "Lhasa", "Linyi", "Luoyang",
            "Mianyang", "Mudanjiang",
            "Nanchang", "Nanjing", "Nanning", "Nantong", "Ningbo",
            "Ordos",
            "Panjin", "Putian",
            "Qingdao", "Qinhuangdao", "Quanzhou",
            "Rizhao",
            "Sanya", "Shanghai", "Shaoxing", "Shenyang", "Shenzhen", "Shijiazhuang", "Suzhou",
            "Taiyuan", "Taizhou", "Tangshan", "Tianjin",
            "Weifang", "Wenzhou", "Wuhan", "Wuxi",
            "Xiamen", "Xian", "Xining", "Xuzhou",
            "Yangzhou", "Yantai", "Yichang", "Yinchuan",
            "Zhengzhou", "Zhuhai", "Zibo", "Zunyi"
    };

    public static List<String> getAlphabetData() {
        return new ArrayList<>(Arrays.asList(CITIES));
    }
}
