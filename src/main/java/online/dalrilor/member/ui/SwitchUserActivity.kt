/*
 * Lists the accounts the user can switch to and swaps the session to the chosen one. The list is
 * fetched again on every resume. Tapping a row stores it in selectUser and redraws the list so
 * only that row shows a check. Commit needs a selection and a confirmation, then asks the server
 * to switch. The returned string is saved as the new access token, the cached user is cleared,
 * every activity is finished and MainActivity starts.
 */
package online.dalrilor.member.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.mylhyl.circledialog.CircleDialog
import online.dalrilor.member.R
import online.dalrilor.member.api.HttpService
import online.dalrilor.member.base.BaseBindingActivity
import online.dalrilor.member.base.MyApplication
import online.dalrilor.member.bean.SwitchUserBean
import online.dalrilor.member.databinding.ActSwitchUserBinding
import online.dalrilor.member.kotlin.request
import online.dalrilor.member.ui.main.MainActivity
import online.dalrilor.member.utils.AppManager
import online.dalrilor.member.utils.CacheUtil
import online.dalrilor.member.utils.RoleUtils
import online.dalrilor.member.weight.EmptyView

class SwitchUserActivity : BaseBindingActivity<ActSwitchUserBinding>(ActSwitchUserBinding::inflate) {
	var adapter: BaseQuickAdapter<SwitchUserBean, QuickViewHolder>? = null

	/**
	 * Holds the tapped row; it is matched by id, so the selection is kept after onResume reloads
	 * the list.
	 */
	private var selectUser: SwitchUserBean? = null

	override fun initData() {
		setTitleBar("切换账号")
		binding.recycleView.layoutManager = LinearLayoutManager(this)
		setAdapter()
		binding.commit.setOnClickListener {
			// Commit does nothing but show a hint until a row has been tapped.
			if (selectUser == null) {
				showToast("请选择需要切换的账户！")
				return@setOnClickListener
			}
			CircleDialog.Builder().setTitle("提示").setText("是否确认切换账号？").setNegative("取消", null).setPositive("确定") {
				switchUser(selectUser?.id ?: "")
				true
			}.show(supportFragmentManager)
		}
	}

	override fun onResume() {
		super.onResume()
		// Reloading here means the list is current each time the screen becomes visible again.
		getUsers()
	}

	private fun getUsers() {
		request<List<SwitchUserBean>> {
			response = HttpService.service.getUserAccountNumberList()
			onSuccess {
				it?.let {
					// A successful response replaces the whole list; a null body leaves the
					// current items as they are.
					adapter?.items = it
					adapter?.notifyDataSetChanged()
				}
			}
		}
	}

	private fun switchUser(id: String) {
		request<String> {
			response = HttpService.service.switchAccountNumber(id)
			onSuccess {
				// Clearing the cached user drops the previous account's profile, and the new token
				// is stored before any screen of the new session starts.
				MyApplication.userBean = null
				CacheUtil.setAccessToken(it)
				// Finishing every activity first leaves no screen from the old account in the back
				// stack.
				AppManager.getAppManager().finishAllActivity()
				gotoActivity(MainActivity::class.java, null, true)
			}
		}
	}

	private fun setAdapter() {
		adapter = object : BaseQuickAdapter<SwitchUserBean, QuickViewHolder>() {
			override fun onBindViewHolder(
				holder: QuickViewHolder, position: Int, item: SwitchUserBean?
			) {
				holder.setText(R.id.user_name, item?.nickName)
				holder.setText(R.id.role_name, RoleUtils.getRoleName(item?.role))
				holder.itemView.setOnClickListener {
					selectUser = item
					// Redrawing every row is what removes the check from the previously selected
					// row.
					adapter?.notifyDataSetChanged()
				}
				val itemIv = holder.getView<ImageView>(R.id.iv_check)
				// A row is checked only when its id equals the selected id. After tapping the
				// account with id "7", only that row shows ic_big_check, and every row is
				// unchecked while nothing is selected.
				if (selectUser != null) {
					if (selectUser?.id == item?.id) {
						itemIv.setImageResource(R.drawable.ic_big_check)
					} else {
						itemIv.setImageResource(R.drawable.ic_big_uncheck)
					}
				} else {
					itemIv.setImageResource(R.drawable.ic_big_uncheck)
				}
			}

			override fun onCreateViewHolder(
				context: Context, parent: ViewGroup, viewType: Int
			): QuickViewHolder {
				val view =
					LayoutInflater.from(context).inflate(R.layout.item_switch_user, parent, false)
				return QuickViewHolder(view)
			}
		}
		// EmptyView is shown when the server returns no accounts.
		adapter!!.isEmptyViewEnable = true
		adapter?.emptyView = EmptyView(this)
		binding.recycleView.adapter = adapter
	}
}
