/*
 * Hosts three tab fragments (SugarFragment, BloodFragment and MeFragment) in contain_layout,
 * switches between them with hide and show transactions, and tints the matching bottom-bar icon
 * and label. onCreate first recovers any fragments the fragment manager restored, then starts the
 * keep-alive setup and the daily WorkManager reminders and wires the tab clicks. It then either
 * opens the sugar tab or enters one of two guide modes that lock the bar. onMessageEvent advances
 * and ends the guide from bus events, and the static nfLiveData lets other code ask for a tab
 * together with its dialog. onStart requests a banner, which comes back through showSmallBloodAd,
 * the SmallCallBack method.
 */
package com.example.blood.uis

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.ui.binding.ActivityMainBinding
import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.SmallCallBack
import com.example.blood.event.GuiderEvent
import com.example.blood.event.MessageEvent
import com.example.blood.event.SelectEvent
import com.example.blood.event.ShowDialogEvent
import com.example.blood.ext.gone
import com.example.blood.ext.getSp
import com.example.blood.ext.visable
import com.example.blood.keepalive.Service1
import com.example.blood.repository.Repository
import com.example.blood.uis.base.BaseActivity
import com.example.blood.uis.base.BloodSwitch
import com.example.blood.uis.booldPressure.BloodDialog
import com.example.blood.uis.booldPressure.BloodFragment
import com.example.blood.uis.booldSugar.SugarDialog
import com.example.blood.uis.booldSugar.SugarFragment
import com.example.blood.uis.dialogs.ExitDialog
import com.example.blood.uis.me.MeFragment
import com.example.blood.work.AlarmReceiver
import com.example.blood.work.NotifyWorker
import com.google.firebase.analytics.ktx.ParametersBuilder
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * ActivityMainBinding::inflate is passed to BaseActivity, and binding supplies every tab, ad and
 * mask view used below.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
    SmallCallBack {
    /**
     * Each fragment field stays null until its tab is first chosen or the fragment manager
     * restores it. selectFragment treats non-null as already added, so it shows that instance
     * instead of adding a second one to contain_layout.
     */
    private var sugarFragment: SugarFragment? = null
    private var bloodFragment: BloodFragment? = null
    private var meFragment: MeFragment? = null
    private var chooseClazz: Class<*> = SugarFragment::class.java
    companion object{
        /**
         * It sits in the companion, so every MainActivity instance shares it and it keeps its last
         * value after an activity is destroyed. An observer attached later still receives that
         * value, which is why the observer in onCreate sets it back to null.
         */
        var nfLiveData =MutableLiveData<Class<*>>()
    }
    /**
     * Hides every fragment created so far inside the caller's transaction and resets all three
     * icons to unselected and all labels to black. It commits nothing, so the caller must commit
     * that same transaction.
     */
    private fun hideAllFragment(fragmentTransaction: FragmentTransaction) {
        sugarFragment?.let { fragmentTransaction.hide(it) }
        bloodFragment?.let { fragmentTransaction.hide(it) }
        meFragment?.let { fragmentTransaction.hide(it) }
        binding.apply {
            bsIv.setSelected(false)
            bpIv.setSelected(false)
            meIv.setSelected(false)

            bsTv.setTextColor(resources.getColor(R.color.black))
            bpTv.setTextColor(resources.getColor(R.color.black))
            meTv.setTextColor(resources.getColor(R.color.black))
        }

    }

    /**
     * Shows the fragment of the given class, creating and adding it on first use, then marks its
     * icon selected and its label pink. Any class other than the three tab classes leaves every
     * tab hidden and unselected. Example: the first tap on the sugar tab adds a new SugarFragment,
     * and a later tap after visiting another tab only shows that same instance again.
     */
    private fun selectFragment(clazz: Class<*>) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        hideAllFragment(fragmentTransaction)
        if (clazz==SugarFragment::class.java) {
          if (sugarFragment == null) {
              sugarFragment = SugarFragment().also {
                  fragmentTransaction.add(R.id.contain_layout,  it)
              }
          } else {
              fragmentTransaction.show(sugarFragment!!)
          }
            binding.apply {
                bsIv.setSelected(true)
                bsTv.setTextColor(resources.getColor(R.color.pink))
            }
            // The flag reads true when the key is absent, so on a fresh install this exposure is
            // not logged until false is stored under sugar_first_user.
            if (!getSp().getBoolean("sugar_first_user",true)) {
                BloodApplication.firebaseAnalytics.logEvent("Exposure_of_home", ParametersBuilder().bundle)
            }

        } else if (clazz == BloodFragment::class.java) {
            if (bloodFragment == null) {
                bloodFragment = BloodFragment().also {
                    fragmentTransaction.add(R.id.contain_layout,  it)
                }
            } else {
                fragmentTransaction.show(bloodFragment!!)
            }
            binding.apply {
                bpIv.setSelected(true)

                bpTv.setTextColor(resources.getColor(R.color.pink))

            }
            // Same rule as the sugar tab, keyed on blood_first_user.
            if (!getSp().getBoolean("blood_first_user",true)) {
                BloodApplication.firebaseAnalytics.logEvent("Exposure_of_pressure", ParametersBuilder().bundle)
            }


        } else if (clazz == MeFragment::class.java) {
            if (meFragment == null) {
                meFragment = MeFragment().also {
                    fragmentTransaction.add(R.id.contain_layout,  it)
                }
            } else {
                fragmentTransaction.show(meFragment!!)
            }
            binding.apply {
                meIv.setSelected(true)
                meTv.setTextColor(resources.getColor(R.color.pink))
            }
            // Unlike the other two tabs, this event is logged on every selection, with no
            // first-use check.
            BloodApplication.firebaseAnalytics.logEvent("Exposure_of_Me", ParametersBuilder().bundle)


        }


       // commitAllowingStateLoss does not throw when the state has already been saved, for example
       // when a bus event arrives in the background. Such a change can be lost if the activity is
       // later recreated from that saved state.
       fragmentTransaction.commitAllowingStateLoss()
        chooseClazz = clazz

    }


    /**
     * super is not called, so Back never closes the activity directly; each press shows a new
     * ExitDialog tagged exit_dialog.
     */
    override fun onBackPressed() {
       ExitDialog().show(supportFragmentManager,"exit_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager has restored the tabs already shown.
        sugarFragment = supportFragmentManager.fragments.filterIsInstance<SugarFragment>().firstOrNull()
        bloodFragment = supportFragmentManager.fragments.filterIsInstance<BloodFragment>().firstOrNull()
        meFragment = supportFragmentManager.fragments.filterIsInstance<MeFragment>().firstOrNull()
        // Both calls run on every onCreate, recreations included. setUpNotifyWork relies on KEEP
        // so that repeated calls do not reset the schedules.
        setKeepALive(BloodApplication.context)
        setUpNotifyWork()

        // Each tab ignores a tap on the tab that is already selected, so no empty transaction runs
        // and the exposure event is not logged a second time.
        binding.bsGroup.setOnClickListener {
            if (binding.bsIv.isSelected()) {
                return@setOnClickListener
            }
            selectFragment(SugarFragment::class.java)
        }
        binding.bpGroup.setOnClickListener {
            if (binding.bpIv.isSelected()) {
                return@setOnClickListener
            }
            selectFragment(BloodFragment::class.java)
        }

        binding.meGroup.setOnClickListener {
            if (binding.meIv.isSelected()) {
                return@setOnClickListener
            }

            selectFragment(MeFragment::class.java)
        }
        // Using the activity as owner delivers values only while it is at least started and
        // removes the observer on destroy. Setting null at the end calls this observer again with
        // null, which matches neither dialog class and fails the guard, so the chain stops there.
        nfLiveData.observe(this){
            if (it== BloodDialog::class.java) {
                selectFragment(BloodFragment::class.java)
                // The blood dialog is requested through the event bus, while the sugar dialog is
                // shown here directly. A new BloodFragment must be attached to receive it.
                supportFragmentManager.executePendingTransactions()
                EventBus.getDefault().post(ShowDialogEvent(BloodDialog::class.java))
            }
            if (it== SugarDialog::class.java) {
                selectFragment(SugarFragment::class.java)
                SugarDialog().showDialog(supportFragmentManager)

            }
            // Handled once: a later MainActivity does not open the dialog again.
            if (it != null) nfLiveData.value = null
        }


        // Guide mode: tabs stay locked while the sugar or blood guide is shown
        if (getSp().getBoolean("sugar_first_user",true) && Repository.guider) {
            // Selected first, as it sets every label black before the locked ones turn gray.
            selectFragment(SugarFragment::class.java)
          // All three groups, the selected sugar tab included, stop taking clicks, and bpIv and
          // meIv get the ban images. Example: on a fresh install with Repository.guider true,
          // sugar_first_user is absent and reads true, so this branch runs.
          binding.apply {
              meGroup.setClickable(false)
              bpGroup.setClickable(false)
              bsGroup.setClickable(false)
              bpTv.setTextColor(resources.getColor(R.color.baby_gray))
              meTv.setTextColor(resources.getColor(R.color.baby_gray))
              bpIv.setImageResource(R.mipmap.tab_bp_ban)
              meIv.setImageResource(R.mipmap.tab_me_ban)
              guiderMask.visable()
          }
            BloodApplication.firebaseAnalytics.logEvent("Exposure_of_guide1", ParametersBuilder().bundle)


            // Returning skips the final selectFragment, which would otherwise run a second
            // transaction for the same tab.
            return
        }
        // This is the second guide step: sugar_first_user is stored false while blood_first_user
        // is still absent or true. The blood tab opens, and the other two are locked and grayed.
        if (!getSp().getBoolean("sugar_first_user",true) && getSp().getBoolean(
                "blood_first_user",
                true
            ) && Repository.guider) {
            selectFragment(BloodFragment::class.java)
            binding.apply {
                meGroup.setClickable(false)
                bpGroup.setClickable(false)
                bsGroup.setClickable(false)
                bsTv.setTextColor(resources.getColor(R.color.baby_gray))

                meTv.setTextColor(resources.getColor(R.color.baby_gray))

                bsIv.setImageResource(R.mipmap.tab_bs_ban)

                meIv.setImageResource(R.mipmap.tab_me_ban)

            }
            binding.guiderMask.visable()

            return
        }
        // Reached when Repository.guider is false or both first-use flags are false; sugar is then
        // the default tab.
        selectFragment(SugarFragment::class.java)

    }



    /**
     * During the guide, a SelectEvent for BloodFragment moves to the blood tab and swaps which
     * icon carries the ban image. The groups stay unclickable, because only a GuiderEvent
     * re-enables them.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {

        if (messageEvent is SelectEvent && messageEvent.clazz == BloodFragment::class.java && Repository.guider) {
            selectFragment(BloodFragment::class.java)
            binding.apply {
                bpIv.setImageResource(R.mipmap.tab_bp)

                bpTv.setTextColor(resources.getColor(R.color.pink))

                bsIv.setImageResource(R.mipmap.tab_bs_ban)

                bsTv.setTextColor(resources.getColor(R.color.baby_gray))

            }
        }
        // A SelectEvent for SugarFragment switches tabs whether or not the guide is running.
        if (messageEvent is SelectEvent && messageEvent.clazz == SugarFragment::class.java)
           selectFragment(SugarFragment::class.java)
        // A GuiderEvent ends the guide: clicks come back, the selector drawables replace the fixed
        // and ban images, and guiderMask is hidden. bpIv is set selected and bpTv pink, so the bar
        // shows the bp tab as current.
        if (messageEvent is GuiderEvent) {
            binding.apply {
                meGroup.setClickable(true)
                bpGroup.setClickable(true)
                bsGroup.setClickable(true)
                bsTv.setTextColor(resources.getColor(R.color.black))

                bpTv.setTextColor(resources.getColor(R.color.pink))
                meTv.setTextColor(resources.getColor(R.color.black))
                bsIv.setImageResource(R.drawable.selector_bs)
                bpIv.setImageResource(R.drawable.selector_bp)

                meIv.setImageResource(R.drawable.selector_me)

                bpIv.setSelected(true)

            }
            binding.guiderMask.gone()
        }
    }

    // Registers Service1 in a resident process with the keep-alive library
    private fun setKeepALive(base:Context) {
        // Any exception thrown during setup is caught and ignored, so onCreate goes on without
        // keep-alive.
        try {
            // The service is identified by its canonical class name and a process name made of the
            // package name with :resident appended.
            val manager = com.boolbird.keepalive.KeepAliveConfig(
                com.boolbird.keepalive.KeepAliveConfig.ServiceConfig(
                    base.getPackageName() + ":resident",
                    Service1::class.java.getCanonicalName()
                )
            )
            // When the library invokes the restart callback, it starts Service1 again with an
            // explicit intent.
            manager.setRestartCallback({context, intent -> context.startService(Intent(context, Service1::class.java))  })
            com.boolbird.keepalive.KeepAlive.init(base,manager)
        } catch (e: Exception) {
        }
    }

  /**
   * Sets five daily repeating RTC_WAKEUP alarms. Each one is a broadcast to AlarmReceiver carrying
   * a requestCode extra from 0 to 4.
   */
  private fun setUpAlarm(){
      val alarmManager =
          BloodApplication.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
      val calendar8: Calendar = Calendar.getInstance().apply {
          timeInMillis = System.currentTimeMillis()
          set(Calendar.HOUR_OF_DAY, 8)
      }
      val triggerTime8: Long = calendar8.getTimeInMillis()
      val intent8 = Intent(this, AlarmReceiver::class.java)
      intent8.putExtra("requestCode",0);
      // PendingIntent treats intents that differ only in their extras as equal, so the distinct
      // request code is what keeps the five alarms apart. Reusing a code would make getBroadcast
      // return the earlier PendingIntent, and setRepeating would replace that alarm.
      var pendingIntent8 =
          PendingIntent.getBroadcast(this,  0, intent8, PendingIntent.FLAG_MUTABLE)
      alarmManager.setRepeating(
          AlarmManager.RTC_WAKEUP,
          triggerTime8,
          AlarmManager.INTERVAL_DAY,
          pendingIntent8
      )

      val calendar10: Calendar = Calendar.getInstance().apply {
          timeInMillis = System.currentTimeMillis()
          set(Calendar.HOUR_OF_DAY, 10)
      }
      val triggerTime10: Long = calendar10.getTimeInMillis()
      val intent10 = Intent(this, AlarmReceiver::class.java)
      intent10.putExtra("requestCode",1);
      var pendingIntent10 =
          PendingIntent.getBroadcast(this,  1, intent10, PendingIntent.FLAG_MUTABLE)
      alarmManager.setRepeating(
          AlarmManager.RTC_WAKEUP,
          triggerTime10,
          AlarmManager.INTERVAL_DAY,
          pendingIntent10
      )
      // The two evening alarms also set MINUTE to 30, while the others change only the hour.
      val calendar17: Calendar = Calendar.getInstance().apply {
          timeInMillis = System.currentTimeMillis()
          set(Calendar.HOUR_OF_DAY, 17)
          set(Calendar.MINUTE,30)
      }
      val triggerTime17: Long = calendar17.getTimeInMillis()
      val intent17 = Intent(this, AlarmReceiver::class.java)
      intent17.putExtra("requestCode",2);
      var pendingIntent17 =
          PendingIntent.getBroadcast(this,  2, intent17, PendingIntent.FLAG_MUTABLE)
      alarmManager.setRepeating(
          AlarmManager.RTC_WAKEUP,
          triggerTime17,
          AlarmManager.INTERVAL_DAY,
          pendingIntent17
      )
      val calendar18: Calendar = Calendar.getInstance().apply {
          timeInMillis = System.currentTimeMillis()
          set(Calendar.HOUR_OF_DAY, 18)
          set(Calendar.MINUTE ,30)
      }
      val triggerTime18: Long = calendar18.getTimeInMillis()
      val intent18 = Intent(this, AlarmReceiver::class.java)
      intent18.putExtra("requestCode",3);
      var pendingIntent18 =
          PendingIntent.getBroadcast(this,  3, intent18, PendingIntent.FLAG_MUTABLE)
      alarmManager.setRepeating(
          AlarmManager.RTC_WAKEUP,
          triggerTime18,
          AlarmManager.INTERVAL_DAY,
          pendingIntent18
      )
      val calendar22: Calendar = Calendar.getInstance().apply {
          timeInMillis = System.currentTimeMillis()
          set(Calendar.HOUR_OF_DAY, 22)
      }
      val triggerTime22: Long = calendar22.getTimeInMillis()
      val intent22 = Intent(this, AlarmReceiver::class.java)
      intent22.putExtra("requestCode",4);
      var pendingIntent22 =
          PendingIntent.getBroadcast(this,  4, intent22, PendingIntent.FLAG_MUTABLE)
      alarmManager.setRepeating(
          AlarmManager.RTC_WAKEUP,
          triggerTime22,
          AlarmManager.INTERVAL_DAY,
          pendingIntent22
      )
  }
    // Daily reminders at 8:00, 10:00, 17:30, 18:30 and 22:00
    private fun setUpNotifyWork() {
        // Builds five periodic requests with a one-day interval. Each request's initial delay, in
        // milliseconds, is what calculateInitialDelay returns for its hour, with minute 30 passed
        // for 17 and 18, and each carries its own NotifyWorker tag.
        val mWorkManager: WorkManager = WorkManager.getInstance(BloodApplication.context)
        val myWorkRequest: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(NotifyWorker::class.java,1, TimeUnit.DAYS).setInitialDelay(com.example.blood.ext.calculateInitialDelay(8),TimeUnit.MILLISECONDS)
                .addTag(NotifyWorker.WORK_TAG_8AM).build()
        val myWorkRequest2: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(NotifyWorker::class.java,1, TimeUnit.DAYS).setInitialDelay(com.example.blood.ext.calculateInitialDelay(10),TimeUnit.MILLISECONDS)
                .addTag(NotifyWorker.WORK_TAG_10AM).build()
        val myWorkRequest3: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(NotifyWorker::class.java,1, TimeUnit.DAYS).setInitialDelay(com.example.blood.ext.calculateInitialDelay(17,30),TimeUnit.MILLISECONDS)
                .addTag(NotifyWorker.WORK_TAG_5PM).build()
        val myWorkRequest4: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(NotifyWorker::class.java,1, TimeUnit.DAYS).setInitialDelay(com.example.blood.ext.calculateInitialDelay(18,30),TimeUnit.MILLISECONDS)
                .addTag(NotifyWorker.WORK_TAG_6PM).build()
        val myWorkRequest5: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(NotifyWorker::class.java,1, TimeUnit.DAYS).setInitialDelay(com.example.blood.ext.calculateInitialDelay(22),TimeUnit.MILLISECONDS)
                .addTag(NotifyWorker.WORK_TAG_10PM).build()
        // Unique names with KEEP drop the new request while work under that name is still
        // enqueued, so calling this on every onCreate keeps the first schedule. Example: reopening
        // the app at 09:00 leaves tag_8am on its original timing and does not recompute its delay.
        mWorkManager.enqueueUniquePeriodicWork("tag_8am", ExistingPeriodicWorkPolicy.KEEP, myWorkRequest)
        mWorkManager.enqueueUniquePeriodicWork("tag_10am", ExistingPeriodicWorkPolicy.KEEP, myWorkRequest2)
        mWorkManager.enqueueUniquePeriodicWork("tag_5pm", ExistingPeriodicWorkPolicy.KEEP, myWorkRequest3)
        mWorkManager.enqueueUniquePeriodicWork("tag_6pm", ExistingPeriodicWorkPolicy.KEEP, myWorkRequest4)
        mWorkManager.enqueueUniquePeriodicWork("tag_10pm", ExistingPeriodicWorkPolicy.KEEP, myWorkRequest5)
    }

    override fun onStart() {
        super.onStart()
        // A banner is requested only when BloodSwitch.isBack is false and bottom_ad is on. Old
        // ad views are cleared first, and the result arrives in showSmallBloodAd.
        if (!BloodSwitch.isBack&& Repository.bottom_ad) {
            binding.adLayout.removeAllViews()
            // The listener is registered before the request, so a result reported during the
            // request already has a receiver.
            BloodAdManager.setSmallAdListener(this)
            BloodAdManager.getBloodAdFromPool("banner")
        }

    }

    /**
     * The wrapper renders the ad into adLayout using ad_layout_small. navLayout is then asked for
     * a new layout pass, since adLayout's content has just changed.
     */
    override fun showSmallBloodAd(bloodAdWrapper: BloodAdWrapper) {
        bloodAdWrapper.showBloodAd(this, binding.adLayout, R.layout.ad_layout_small)
        binding.navLayout.requestLayout()
    }


}
