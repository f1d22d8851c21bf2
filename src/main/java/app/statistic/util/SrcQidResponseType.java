package app.statistic.util;

import com.google.gson.reflect.TypeToken;
import com.lorradex.libcore.http.bean.BaseResponse;
import com.lorradex.statistics.http.bean.SrcQidBean;

/**
 * 描述：获取渠道号返回类
 */
public final class SrcQidResponseType extends TypeToken<BaseResponse<SrcQidBean>> {
}
