// Stand-in for the game engine's Android activity: a plain Activity, nothing more.
package Runtime;

public class MMFRuntime extends android.app.Activity
{
}
