// Stand-in for AMap WalkRouteResult: the stand-in RouteSearch plans drive routes only and never sends one.
package com.amap.api.services.route;

public class WalkRouteResult {
}
