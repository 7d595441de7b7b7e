// Stand-in for the Firebase entry object of the KTX modules (com.google.firebase.ktx.Firebase).
package com.google.firebase.ktx

object Firebase
