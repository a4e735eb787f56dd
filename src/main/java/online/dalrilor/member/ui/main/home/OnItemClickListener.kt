/*
 * Callback that receives the BannerBean of a tapped feed row.
 */
package online.dalrilor.member.ui.main.home

import online.dalrilor.member.bean.BannerBean

interface OnItemClickListener {
    fun click(item: BannerBean)
}
