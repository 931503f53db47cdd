/*
 * Renders overview list items as a title of code plus name, with the search value passed to the
 * span helper, and a status text in the primary color. BridgeInfo items flagged as dangerous get
 * red text and a warning icon at the right end. Views are recycled, so the title's original colors
 * are kept in a view tag and restored for items that are not dangerous.
 */
package com.pelvetec.lz.adapter.overview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.birdge.BridgeInfo;
import com.pelvetec.lz.model.statistical.overview.OverviewListImpl;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;

import java.util.List;

public class OverviewListAdapter extends BaseRecycleViewAdapter_T<OverviewListImpl> {
   /**
    * Search text that convert hands to the span helper on the next bind. It is empty until
    * setSearchValue is called.
    */
   private String searchValue = "";
   public void setSearchValue(String searchValue) {
      this.searchValue = searchValue;
   }
   public OverviewListAdapter(Context context, int resource, List<OverviewListImpl> data) {
      super(context, resource, data);
   }

   @Override
   protected void convert(BaseViewHolder holder, int position, OverviewListImpl bean) {
      TextView tvName = ((TextView) holder.setViewBind(R.id.title));
      String name = bean.getOverviewListCode() + "  " + bean.getOverviewListName();
      // On the first bind of a TextView, its layout colors are saved under the R.id.title tag. The
      // null check stops a later red bind from overwriting that saved default.
      if (tvName.getTag(R.id.title) == null) {
         tvName.setTag(R.id.title, tvName.getTextColors());
      }
      // Sizes the icon as a qb_px_14 square with qb_px_6 padding from the text. It is set as the
      // end drawable only for BridgeInfo beans whose isDanger() returns true.
      if (bean instanceof BridgeInfo && ((BridgeInfo) bean).isDanger()) {
         tvName.setTextColor(ContextCompat.getColor(context, R.color.color_FF3333));
         final Drawable dangerDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_qlwq);
         dangerDrawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.qb_px_14), (int) context.getResources().getDimension(R.dimen.qb_px_14));
         tvName.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.qb_px_6));
         tvName.setCompoundDrawables(null, null, dangerDrawable, null);
      } else {
         // Undoes any danger styling left on a reused view by restoring the saved colors and
         // removing the icon.
         tvName.setTextColor((ColorStateList) tvName.getTag(R.id.title));
         tvName.setCompoundDrawables(null, null, null, null);
      }
      // The name is code, two spaces, then name. For example, code "A1" and name "North" give "A1
      // North".
      SpannableStringUtils.setTextSearchSpanDefault(name, searchValue, tvName);
      holder.setText(R.id.value, bean.getOverviewListStatus())
            .setTextColor(CommonUtils.getResColor(R.color.colorPrimary));
   }
}
