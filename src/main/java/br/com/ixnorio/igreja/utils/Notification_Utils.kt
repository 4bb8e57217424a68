/*
 * Builds and posts custom-layout notifications, routing each one by its NotificationTypes value to
 * a channel id and a fixed notification id. showNotification fills collapsed and expanded
 * RemoteViews with the title and message, wraps the given Intent in an activity PendingIntent and
 * posts through NotificationManagerCompat. On Android O and later, criaCanaisNotificacao must run
 * before posting, because a notification on an unregistered channel is not shown. Both functions
 * take the channel id from getChannelFromType, so they stay in step.
 */
package br.com.ixnorio.igreja.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import br.com.ixnorio.igreja.R

fun showNotification(
  context: Context,
  message: String?,
  title: String?,
  intent: Intent,
  type: NotificationTypes
) {
  // A null title or message becomes an empty string in the custom views, while the plain content
  // text and title set below keep the null.
  val notificationLayoutCollapsed =
      createNotificationLayout(
          title.orEmpty(), message.orEmpty(), R.layout.notification_simple_collapsed_layout, context)

  val notificationLayoutExpanded =
      createNotificationLayout(
          title.orEmpty(), message.orEmpty(), R.layout.notification_simple_expanded_layout, context)

  val pendingIntent = setPendingIntent(context, intent)

  val builder =
      NotificationCompat.Builder(context, getChannelFromType(type = type))
          .setStyle(NotificationCompat.DecoratedCustomViewStyle())
          .setSmallIcon(R.drawable.ic_notificacao)
          .setPriority(NotificationCompat.PRIORITY_HIGH)
          .setCustomBigContentView(notificationLayoutExpanded)
          .setCustomContentView(notificationLayoutCollapsed)
          .setContentIntent(pendingIntent)
          .setContentText(message)
          .setContentTitle(title)
          .setAutoCancel(true)
  val notificationManager = NotificationManagerCompat.from(context)
  // The id is fixed per type, so a new notification of one type replaces the one already shown for
  // that type instead of stacking.
  notificationManager.notify(getNotificationIdFromType(type = type), builder.build())
}

/**
 * Without JvmName, this extension and the top-level function would compile to the same JVM
 * signature.
 */
@JvmName("showNotificationOf")
fun Context.showNotification(message: String?, title: String?, intent: Intent, type: NotificationTypes) =
    showNotification(this, message, title, intent, type)

/**
 * Registers one channel per type, under the ids that getChannelFromType gives.
 */
fun criaCanaisNotificacao(context: Context) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    context.getSystemService(NotificationManager::class.java).createNotificationChannels(
        NotificationTypes.values().map {
          // The enum constant name is used as the channel name the user sees.
          NotificationChannel(getChannelFromType(it), it.name, NotificationManager.IMPORTANCE_HIGH)
        })
  }
}

fun getChannelFromType(type: NotificationTypes): String =
    when (type) {
      NotificationTypes.ORACAO -> "CGSede_oracao"
      NotificationTypes.EVENTO -> "CGSede_evento"
      NotificationTypes.CULTO -> "CGSede_culto"
      NotificationTypes.NOTICIA -> "CGSede_noticia"
      NotificationTypes.COMUM -> "CGSede_notificacao"
      NotificationTypes.PLANO_DE_ORACAO -> "CGSede_plano_de_oracao"
    }

/**
 * The six ids are distinct, so notifications of different types never replace each other.
 */
fun getNotificationIdFromType(type: NotificationTypes): Int =
    when (type) {
      NotificationTypes.ORACAO -> 4
      NotificationTypes.EVENTO -> 2
      NotificationTypes.CULTO -> 1
      NotificationTypes.NOTICIA -> 3
      NotificationTypes.COMUM -> 0
      NotificationTypes.PLANO_DE_ORACAO -> 5
    }

/**
 * Every call shares request code 0, so with FLAG_UPDATE_CURRENT a later intent matching an earlier
 * one reuses that PendingIntent and replaces its extras. From Android S a mutability flag is
 * required, and FLAG_IMMUTABLE exists only from M.
 */
private fun setPendingIntent(context: Context, intent: Intent): PendingIntent =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
      } else {
        PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
      }
    } else {
      PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

private fun createNotificationLayout(
  title: String,
  message: String,
  @LayoutRes layout: Int,
  context: Context,
): RemoteViews =
    RemoteViews(context.packageName, layout).apply {
      setTextViewText(R.id.tvNotificationTitle, title)
      setTextViewText(R.id.tvNotificationMessage, message)
      // Both layout resources must contain the title, message and image view ids set here.
      setImageViewResource(R.id.ivNotificationImage, R.mipmap.ic_launcher)
    }
