package app.statistic.util;

import com.google.gson.reflect.TypeToken;
import com.lorradex.libcore.http.bean.BaseResponse;

/**
 * 描述：返回类型为String的返回类
 */
public final class StringResponseType extends TypeToken<BaseResponse<String>> {
}
