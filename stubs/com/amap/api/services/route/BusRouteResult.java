// Stand-in for AMap BusRouteResult: the stand-in RouteSearch plans drive routes only and never sends one.
package com.amap.api.services.route;

public class BusRouteResult {
}
