/* Stand-in for the TopOn/AnyThink ad SDK (see ATSDK): the ad that a callback is about. */
package com.anythink.core.api;

public class ATAdInfo {
}
