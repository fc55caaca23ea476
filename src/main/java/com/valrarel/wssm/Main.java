/*
 * Declares Main, a subclass that adds nothing to MMFRuntime.
 */
package com.valrarel.wssm;

import Runtime.MMFRuntime;

public class Main extends MMFRuntime
{
}
