/*
 * Builds an AlmanacDataBean for one date: AlmanacUtils supplies the date-based fields and a single
 * AdviceRepository query supplies three more.
 */
package app.calendar.almanac

import android.content.Context
import app.almanac.AdviceRepository
import app.almanac.AlmanacUtils
import app.viewmodel.ApiViewModel
import com.lorradex.calendarview.data.bean.AlmanacDataBean
import org.joda.time.LocalDate

class AlmanacDataLoader : ApiViewModel() {

   /**
    * The context is used only for the repository query; localDate is passed unchanged to every
    * lookup.
    */
   suspend fun loadAlmanac(context: Context,localDate: LocalDate?): AlmanacDataBean {
       var adviceBean = AlmanacDataBean()
       adviceBean.pzbj = AlmanacUtils.instance.getPzbj(localDate)
       // A null advice record leaves jsyq, xsyj and taishen null through the safe calls instead of
       // throwing.
       val advice= AdviceRepository.instance.queryAdvice(context, localDate)
       adviceBean.jsyq= advice?.favonian
       adviceBean.xsyj= advice?.terrible
       adviceBean.taishen= advice?.fetus
       adviceBean.wx=AlmanacUtils.instance.getWx(localDate)
       adviceBean.cs=AlmanacUtils.instance.getCs(localDate)
       adviceBean.zhishen=AlmanacUtils.instance.getZhishen(localDate)
       adviceBean.jianchu=AlmanacUtils.instance.getJianchu(localDate)
       adviceBean.stars28=AlmanacUtils.instance.getStars28(localDate)


       return adviceBean


    }
}
