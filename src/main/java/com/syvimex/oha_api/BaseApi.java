package com.syvimex.oha_api;

abstract class BaseApi {
}
