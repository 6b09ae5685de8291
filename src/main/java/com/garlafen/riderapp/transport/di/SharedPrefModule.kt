/*
 * Dagger module that declares no provider methods and so supplies nothing.
 */
package com.garlafen.riderapp.transport.di

import dagger.Module

@Module
class SharedPrefModule
