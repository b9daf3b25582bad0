/*
 * Holds a fixed set of named constants, each tied to one opaque credentials string that the enum
 * stores as given and never parses, checks or transforms. Callers pick a constant and read its
 * credentials property.
 */
package com.torvenor.data.interfaces

/**
 * Constant names mix all-caps and mixed-case spellings, and Kotlin's valueOf and name match
 * case-sensitively, so any lookup by name must use the exact spelling shown. The credentials value
 * is fixed per constant at compile time and cannot change at runtime.
 */
enum class QATeam(val credentials: String) {
    ANDROID("gpRpCa0cbk4h9PlClAPMT5/NOKa0+OBJ2nJqluuOKagsxiJhH4Qmh0PKo4B+RGk6pKFpYPhjmhBPFhMgGtA7CjrPwNRLBX9iKb+3s1VsQITq0TNUGgfN0C5IThZsVrH4duSbaOgZAvlelhIbyoEKEw=="),
    FARIYAL_SURI("tHymankXMwHxHhfo8ytzYGhnbiiYhRoPiJhH4wRdKohhlMr9cY9ibdvHe8ukJE2asLdPxAJIGUicYP5J7Oz08baVZCe//2TG5ONDVT9PnYjo3V8v5IQnsXTTTgx8PN2UMu/sAYWW8bBmfmzwG7zKOw=="),
    VIJAY_KUMAR("fqz/neFObAwst96D+oVYhtWsFaY5xrDb/3JE3SldlWlmAWdJ4vUMLPPsLkOR5PLNAPufd0Ym+744mBHirCLVqhXkRBLyjhbJg3psuQ6CybCjSKmYc7QU0RRsYaYKZdkEZhOB5331VvV03ySSNEPvKw==."),
    NIMRA_SIDDIQUIF("LMTbfWAaZ65JkyL86W8 SV7a3syrSeyCCE4Y3H8Xvd/yLtZbbvc8rPxPM3UTbWmrOMazU5L173WPql1/l8Z7eChtNBfwCP6OfBM8PCKK8L6meYa9LGtnTv rqMv8bHHP5oOOBHg3M6 mUUYl6cxp8T6TF4V5fFZvTBy8 pNcZo4="),
    SASMITA_S("S2MKNLCWeS7m0rPT3uwAYfxEQly7ZvZVHD4LYiNZTP4jFiQCTyaK+MQTFtugzjJb3LPCtyPUvoBRttvuI2zrkWZQmAgRKl8xyaqhC374s4ZfhtF6wRApKOqOHOhKhI7N5VxhNKKj14KtxPQXK5lvkA=="),
    ARHAMA_AFIF("gTNucrbT8/vfsKFet9kEkEhjUQSbKDLOCMh/5h0rZwtAw+EB+LyBJR9N3IUrmIc6NIPyI99QdYyneUKRWXEE7JNSewfvezrESco0ovrA6QRuC/4bsVEW5o+SxqSlAypnS7lvBnZCSlygBqaoRQePLQ=="),
    FAHAD_MUHAMMAD("vJI3mpXTOdVykRXnbyce0+tn+1b05/abRC4jBYBGMtq5nOPweusNZc4a+IkxCZJojf8faTVP6v4MyNvDr7RaNjYMn5ym8HGw98nGoK2hVWFknA3Ji5ZvTN3qP/N9k1/Wt2fA+L6MnykOuYTA73DRTQ=="),
    RIDA_KHALID("f1PTutH8Po3ddBUHYuM3CRdhp/BzZ6mzCqtsAYXqV366BNPDvJmyozcxG3aJ+9l6SFDcmIu4spkZ2RjLw5qovFVCrSPvh6w9rQCJ7UeVwisxZHOz1aHuv7Qncf3roWys/EB4D+aMARGWlX32iD3JJA=="),
    VISHNU_MAHESH("PZ83akfCBEUf6nszNmQgDi0LtcDygKXuZORzL/PcFVxnrYpLGlS14yo9qJeAYS68dJ0p8LX+DAwXRogyIISVIPXABVzwOiH3HQVmPL1891quJDDp+5SgOYtLii/i8cMLY3dgzSYBEIasmVIIdwLa0g=="),
    Umber_Fakhar("zgw8XhLcND0qBrFrDv32wjMyE6MhZYaftur7BIoVcF4lOxAGxYUpNdGYW18pvZLSCdhOMJ4tDn+s8wRV7gNcWRNSOxT+dW7d1QoU8Yg4TTY6Ygjt8lWxvesw+rkZ42ibzqXkBJs41d/4Jqc1osyNyQ=="),
    ANZALA("WpXaXYBbRK2oKHxHiVe/xmSQmLSnWHsGCuSauvAfQwMQCD3+aeXmQL1Ft6O5B8Ndt4gEbqO0ur8PykYeVldVbn5EfTF3YjNz4pT3mzSeJgvTN7j0MQo2CXfFWpSGlj9hef+XKvh5I13U3/W93j2KaQ=="),
    Tarun("9feayeerWDj9uZ0OiBf1S2FElpWdEjpxUWDqH0LkVwUTOEU5dKY0qhhC+7GLb9eLpQiB2sqQmnxw9EiUgepyX62figIxid5ayUwwptF88sRNS6IxuOS+oD/AXiLZJoXsdxk4JTZiZoL6F3U39idl5QgI84Gimb4VG3XF9gxc1eI=")
}
