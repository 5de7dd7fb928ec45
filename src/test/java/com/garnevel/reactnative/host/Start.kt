/*
 * The start command (README.md): starts the manifest's MainApplication under Robolectric with
 * the stub back end running and its address stored in AsyncStorage as JavaScript would, sends the
 * launcher intent, and runs the steps of -Dstart.args (separated by ";"), printing the screen after
 * each. Activities that the app starts are created and shown, finished ones are closed and their
 * result goes back to their caller; a showing dialog is printed after its activity and takes the
 * taps, typing and back. Tests reuse it. Steps:
 *   Module.function arg…       a native module function called by JavaScript (args as JSON)
 *   tap <text>                 the view showing this text (trimmed), its hint, description or #id
 *                              (a field takes the focus, a disabled view ignores it);
 *                              tap <x>,<y> touches that pixel of the window in front (its PNG)
 *   type <text> | back         type fills the focused field, else the first empty one
 *   recreate                   the activity in front is recreated (a configuration change)
 *   link <uri> | notify deeplink=… hsh=… | relaunch     launches through the system
 *   set <key> <value>          AsyncStorage written by JavaScript
 *   expire                     the back end's tokens run out
 *   wait [<seconds>]           lets time pass (as each step does), or that many seconds
 *   pick <file>…               the camera or gallery in front returns these pictures of the device
 *   allow | deny               the permission dialog in front is answered
 *   push hsh=…                 a Firebase message with that data arrives
 * In arguments $SERVER and $SERVER2 stand for two stub hosts (one back end), $TOKEN for a
 * token the back end issued and $SMS for the code it sent by SMS.
 */
package com.garnevel.reactnative.host

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ClipData
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.StubServer
import backend.WizardBackend
import com.facebook.react.ReactActivity
import com.facebook.react.ReactRootView
import com.garnevel.reactnative.push.ProfiFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowView
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    private class Shown(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        var started = false
        var resumed = false
        var stopped = false
    }

    val app: Application = RuntimeEnvironment.getApplication()
    val server: StubServer = StubServer().start()
    val server2: StubServer by lazy { StubServer(server.tokens).start().also { say("(second host of the back end at ${it.url})") } }
    val token: String by lazy { server.tokens.issue() }
    val js = JsPlayer(app)
    private val stack = mutableListOf<Shown>()
    private var screenshots = 0
    private var frames = false
    private var logged = 0

    /**
     * The screen of another app (camera, gallery, permission dialog) that an activity started for
     * a result, until a step answers it.
     */
    private var waiting: Pair<Activity, Intent>? = null
    private val pictures: File by lazy { Files.createTempDirectory("pictures").toFile() }

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /**
     * Everything printed, line by line.
     */
    val output = mutableListOf<String>()

    init {
        say("(back end at ${server.url})")
        js.setItem("GATE_ENDPOINT", "${server.url}/warp/v2")
        js.setItem("MBO_API_V2", "${server.url}/mobile/backoffice/v2/")
        js.setItem("PUSH_SENDER_API", "${server.url}/api/pushsender")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The device's camera app, which the app looks for before it starts it.
        val camera = ComponentName("com.android.camera", "com.android.camera.Camera")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // The device is online; the manifest's content providers start, as at a process start
        // (App Startup's starts WorkManager).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    @Test
    fun run() {
        screenshots = 1
        // Frames come a frame time apart as the steps run the clock (an endless frame callback,
        // as the FPS monitor's, would otherwise keep the looper from ever being idle).
        ShadowChoreographer.setPaused(true)
        ShadowView.setUseRealViewAnimations(true)
        frames = true
        launch(launcherIntent())
        System.getProperty("start.args").orEmpty().split(";").map { it.trim() }.filter { it.isNotEmpty() }.forEach { step(it) }
    }

    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

    fun launch(intent: Intent) {
        say("\n== launch ${describe(intent)}")
        open(intent.setPackage(app.packageName), -1)
        settle()
        print()
    }

    fun step(line: String) {
        val words = words(line.replace("\$SERVER2", if ("\$SERVER2" in line) server2.url else "")
            .replace("\$SERVER", server.url).replace("\$TOKEN", if ("\$TOKEN" in line) token else "")
            .replace("\$SMS", WizardBackend.of(server).sms.codes.values.firstOrNull().orEmpty()))
        val rest = words.drop(1).joinToString(" ")
        when (words[0]) {
            "link" -> return launch(Intent(Intent.ACTION_VIEW, Uri.parse(words[1])).addCategory(Intent.CATEGORY_BROWSABLE))
            "notify" -> return launch(launcherIntent().putExtra("notification", Bundle().apply {
                putBundle("data", Bundle().apply { words.drop(1).forEach { putString(it.substringBefore('='), it.substringAfter('=')) } })
            }))
            "relaunch" -> return launch(launcherIntent())
        }
        say("\n== $line")
        when (words[0]) {
            "tap" -> tap(rest)
            "type" -> type(rest)
            "back" -> dialog()?.onBackPressed() ?: top!!.onBackPressed()
            // Robolectric gives the recreated window the focus at once, but a paused choreographer
            // draws its first frame only as the clock runs: the focus then follows that frame.
            "recreate" -> stack.last().controller.let { controller ->
                runCatching { controller.recreate() }.onFailure {
                    if (it !is NullPointerException || controller.get().window.decorView.viewRootImpl != null) throw it
                    settle()
                    controller.windowFocusChanged(true).topActivityResumed(true)
                }
            }
            "set" -> js.setItem(words[1], rest.substringAfter(' '))
            "expire" -> server.tokens.expireAll()
            "wait" -> repeat(words.getOrElse(1) { "0" }.toInt() * 10) { Thread.sleep(100); advance(Duration.ofMillis(100)) }
            "pick" -> pick(words.drop(1))
            "allow", "deny" -> permit(words[0] == "allow")
            "push" -> Robolectric.setupService(ProfiFirebaseMessagingService::class.java).onMessageReceived(
                RemoteMessage.Builder("sender@fcm.googleapis.com").setData(words.drop(1).associate { it.substringBefore('=') to it.substringAfter('=') }).build())
            else -> runCatching { js.call(words[0], words.drop(1)) }.let { result ->
                val answer = result.exceptionOrNull()?.let { " threw ${(it.cause ?: it)}" } ?: result.getOrNull().let { if (it == Unit) null else " returned $it" }
                say("JS -> ${words[0]}(${words.drop(1).joinToString()})${answer.orEmpty()}")
            }
        }
        settle()
        print()
    }

    /**
     * Runs the main looper, with its clock, until neither it, the back end nor a worker thread
     * ("pool-…", the app's executors) has had work for a while: replies arrive on other threads.
     */
    fun settle() {
        var quiet = 0
        repeat(1000) {
            val looper = shadowOf(Looper.getMainLooper())
            val workers = Thread.getAllStackTraces().keys.any { it.name.matches(WORKERS) && it.state == Thread.State.RUNNABLE }
            val busy = !looper.isIdle || server.busy || workers
            advance(ShadowChoreographer.getFrameDelay())
            quiet = if (busy || activities()) 0 else quiet + 1
            if (quiet >= 10) return
            Thread.sleep(10)
        }
    }

    /**
     * Runs the main looper's clock on by [time] a frame at a time, as a device draws its frames:
     * the paused choreographer runs one frame each time the clock is run, and then (under [run])
     * the showing windows are drawn at the frame's time, which moves their view animations on.
     * A view that has left its window is no longer drawn, so its animation stops as on Android.
     */
    fun advance(time: Duration) {
        var left = time
        while (!left.isZero) ShadowChoreographer.getFrameDelay().coerceAtMost(left).let {
            shadowOf(Looper.getMainLooper()).idleFor(it)
            if (frames) listOfNotNull(top?.window?.decorView, dialog()?.window?.decorView).forEach { draw(it) }
            left -= it
        }
    }

    /**
     * [decor]'s window drawn as at the clock's time.
     */
    private fun draw(decor: View): Bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also {
        ReflectionHelpers.getField<Any?>(decor, "mAttachInfo")?.let { info -> ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis()) }
        decor.draw(Canvas(it))
    }

    fun print() {
        ShadowLog.getLogs().drop(logged).filter { it.type >= Log.INFO && !it.tag.matches(QUIET_LOGS) }.forEach { say("log ${it.tag}: ${it.msg.lines().first()}") }
        logged = ShadowLog.getLogs().size
        say(screen())
        val activity = top ?: return
        if (screenshots == 0) return
        runCatching {
            val bitmap = draw(window())
            val file = File("target/start/screen-${screenshots++}-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            say("(screen saved to $file)")
        }
    }

    /**
     * The showing activity and its visible views: class, id, text, and a React root's props.
     */
    fun screen(): String {
        val activity = top ?: return "(no activity)"
        val out = mutableListOf("[${activity.javaClass.simpleName}] \"${activity.title}\"")
        fun dump(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val id = id(view)
            val text = when (view) {
                is EditText -> " [${view.text}]" + (view.hint?.let { " hint=\"$it\"" } ?: "")
                is TextView -> view.text.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
                else -> ""
            }
            val props = (view as? ReactRootView)?.appProperties?.let { " props=$it" } ?: ""
            val shown = id.isNotEmpty() || text.isNotEmpty() || props.isNotEmpty() || view !is ViewGroup
            if (shown) out += "  ".repeat(depth) + view.javaClass.simpleName + id + text + props
            if (view is ViewGroup) (0 until view.childCount).forEach { dump(view.getChildAt(it), if (shown) depth + 1 else depth) }
        }
        dump(activity.window.decorView, 1)
        dialog()?.let { out += "  (dialog)"; dump(it.window!!.decorView, 2) }
        return out.joinToString("\n")
    }

    private fun id(view: View) = if (view.id ushr 24 == 0x7f) "#" + view.resources.getResourceEntryName(view.id) else ""

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun window(): View = dialog()?.window?.decorView ?: top!!.window.decorView

    private fun tap(label: String) {
        Regex("(\\d+),(\\d+)").matchEntire(label)?.let { point ->
            return touch(window(), point.groupValues[1].toFloat(), point.groupValues[2].toFloat())
        }
        val view = views(window()).firstOrNull { view ->
            listOfNotNull((view as? TextView)?.run { text.ifEmpty { hint ?: "" } }, view.contentDescription, id(view)).any { it.trim().toString().equals(label, true) }
        } ?: throw IllegalArgumentException("Nothing shows \"$label\"")
        if (view is EditText) view.requestFocus()
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).takeIf { it.isEnabled }?.performClick()
    }

    private fun type(text: String) {
        val fields = views(window()).filterIsInstance<EditText>()
        val field = fields.firstOrNull { it.hasFocus() } ?: fields.firstOrNull { it.text.isEmpty() } ?: fields.first()
        field.requestFocus()
        field.setText(text)
    }

    /**
     * A finger put down and lifted at (x, y) of [view].
     */
    fun touch(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
    }

    /**
     * [view] and the views within it that show.
     */
    fun views(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Opens the activities the app started and closes the finished ones; true when any changed.
     */
    private fun activities(): Boolean {
        var changed = false
        while (true) {
            val started = stack.lastOrNull()?.let { shadowOf(it.controller.get()).nextStartedActivityForResult } ?: break
            changed = true
            if (app.packageManager.resolveActivity(started.intent, 0)?.activityInfo?.packageName != app.packageName) {
                waiting = top!! to started.intent
                say("-> waits for ${describe(started.intent)}")
                continue
            }
            open(started.intent, started.requestCode)
        }
        while (true) {
            val finished = stack.lastOrNull { it.controller.get().isFinishing } ?: break
            close(finished)
            changed = true
        }
        val react = top as? ReactActivity
        if (react != null && stack.last().resumed && react != js.context.currentActivity) {
            if (!js.initialized) js.initialize()
            js.resume(react)
        } else if (react == null && js.context.currentActivity != null) {
            js.pause()
        }
        return changed
    }

    private fun open(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: throw IllegalArgumentException("No activity for $intent")
        val existing = stack.indexOfFirst { it.controller.get().javaClass.name == info.name }
        if (existing >= 0 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
            stack.drop(existing + 1).reversed().forEach { it.controller.get().finish(); close(it) }
            hide(stack[existing])
            say("-> ${info.name.substringAfterLast('.')}.onNewIntent(${describe(intent)})")
            stack[existing].controller.newIntent(intent)
            show(stack[existing])
            return
        }
        val below = stack.lastOrNull()
        below?.let { hide(it) }
        say("-> ${info.name.substringAfterLast('.')} created" + describe(intent).let { if (it.isEmpty()) "" else " with $it" })
        @Suppress("UNCHECKED_CAST")
        val shown = Shown(Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent), intent, requestCode)
        stack += shown
        shown.controller.create()
        if (shown.controller.get().isFinishing) return
        show(shown)
        shown.controller.visible()
        below?.let { it.controller.stop(); it.stopped = true }
    }

    private fun close(shown: Shown) {
        say("-> ${shown.controller.get().javaClass.simpleName} finished")
        val index = stack.indexOf(shown)
        stack.remove(shown)
        val caller = stack.getOrNull(index - 1)
        val activity = shown.controller.get()
        hide(shown)
        if (index == stack.size && caller != null) {
            if (shown.requestCode >= 0) {
                shadowOf(caller.controller.get()).receiveResult(shown.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
            show(caller)
        }
        if (shown.started && !shown.stopped) shown.controller.stop()
        shown.controller.destroy()
    }

    private fun show(shown: Shown) {
        if (!shown.started) shown.controller.start().postCreate(null) else if (shown.stopped) shown.controller.restart()
        shown.started = true
        shown.stopped = false
        shown.controller.resume()
        shown.resumed = true
    }

    /**
     * The camera or gallery that waits returns pictures as Android does: the camera writes the
     * first into the Uri it was given, the gallery returns their Uris (in ClipData too when it
     * allows several). A name ending .jpg or .png is a 400×300 image, any other a file of its name.
     */
    private fun pick(names: List<String>) {
        val (caller, intent) = waiting ?: throw IllegalStateException("No camera or gallery waits")
        waiting = null
        val uris = names.map { name ->
            val file = File(pictures, name)
            val image = BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).apply { createGraphics().run { color = Color(name.hashCode()); fillRect(0, 0, 400, 300) } }
            if (file.extension in listOf("jpg", "png")) ImageIO.write(image, file.extension, file)
            else file.writeText(name)
            val uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) ?: Uri.parse("content://media/external/images/media/$name")
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            uri
        }
        val result = if (intent.action == MediaStore.ACTION_IMAGE_CAPTURE) null else Intent().setData(uris[0]).also { result ->
            if (intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                result.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
            }
        }
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, result)
    }

    /**
     * The permission dialog that waits is answered; Android grants what is allowed, and after a denial asks apps
     * to explain the permission before they request it again.
     */
    private fun permit(allow: Boolean) {
        val (caller, intent) = waiting ?: throw IllegalStateException("No permission dialog waits")
        waiting = null
        val names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        if (allow) shadowOf(app).grantPermissions(*names)
        names.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, !allow) }
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
    }

    private fun hide(shown: Shown) {
        if (shown.resumed) shown.controller.pause()
        shown.resumed = false
    }

    private fun say(text: String) {
        println(text)
        output += text.lines()
    }

    private fun describe(intent: Intent) = listOfNotNull(intent.action, intent.dataString, intent.categories?.joinToString(),
        intent.extras?.let { "extras=$it" }).joinToString(" ")

    private fun words(line: String): List<String> {
        val out = mutableListOf<String>()
        var depth = 0
        line.trim().split(Regex("\\s+")).forEach { word ->
            if (depth > 0) out[out.lastIndex] += " $word" else out += word
            depth += word.count { it == '{' || it == '[' } - word.count { it == '}' || it == ']' }
        }
        return out
    }

    companion object {
        private val WORKERS = Regex("pool-.*|Picasso-.*|WM\\.task-.*")
        private val QUIET_LOGS = Regex(".*React.*|SoLoader|SystemFonts|OverlayConfig|WindowOnBackDispatcher")

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Start::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
