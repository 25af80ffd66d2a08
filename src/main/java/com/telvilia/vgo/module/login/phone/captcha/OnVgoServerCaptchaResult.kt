package com.telvilia.vgo.module.login.phone.captcha

interface OnVgoServerCaptchaResult
